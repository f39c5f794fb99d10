/*
 * Fetches one page of books for one of five list kinds off the main thread and delivers the result
 * on the main thread. execute rejects a null callback, copies the request into a new instance and
 * queues that copy on the Executor. run executes on the executor's thread and picks a
 * BookRequestHelper call by list_type, passing an inner callback. That callback forwards to
 * notifyBooksLoaded or notifyError, which post the outcome through MainThread to the caller's
 * callback.
 */
package com.beltetec.reader.domain.book.interactor;

import android.content.Context;

import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

public class GetBooksInteractor implements Interactor, GetBooks{

    private GetBooks.Callback callback;

    /**
     * Any value other than 1 to 5 falls to the default branch of run, so no request is sent and
     * the callback is never called.
     */
    private int list_type;  //1：首页推荐 2：书分类 3：已阅读 4.已购买 5有搜索内容的
    private int curr_page;
    /**
     * Read only by list types 1, 2 and 5; types 3 and 4 never touch it, so it may be null for
     * them.
     */
    private String type_id; //分类id

    private Context context;

    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetBooksInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }


    /**
     * Stores the request in the fields of a new copy and queues that copy on the executor. run()
     * reads those fields later on the executor's thread, so each call keeps its own values.
     */
    @Override
    public void execute(GetBooks.Callback callback, final int list_type, final int curr_page, final String type_id) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to " +
                    "get the response in the callback");
        }
        // The copy shares this instance's context, executor and main thread, while the callback
        // and request fields are set only on the copy; the injected instance keeps its own fields
        // unset.
        GetBooksInteractor request = new GetBooksInteractor(context, executor, mainThread);
        request.callback = callback;
        request.list_type = list_type;
        request.curr_page = curr_page;
        request.type_id    = type_id;
        this.executor.run(request);
    }

    @Override
    public void run() {
        switch (list_type) {
            case 1:
                // Every branch wraps the helper's reply the same way, so the caller's callback is
                // reached only through the post methods below, on the main thread.
                BookRequestHelper.getRecommendMore(context,new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        GetBooksInteractor.this.notifyBooksLoaded(books);
                    }

                    @Override
                    public void onConnectionError() {
                        GetBooksInteractor.this.notifyError();
                    }
                }, type_id,curr_page);
                break;
            case 2:
                BookRequestHelper.bookList(context, new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        GetBooksInteractor.this.notifyBooksLoaded(books);
                    }

                    @Override
                    public void onConnectionError() {
                        GetBooksInteractor.this.notifyError();
                    }
                },Integer.valueOf(type_id),curr_page);
                break;
            case 3:
                // The read and bought lists take only the page number, with no category.
                BookRequestHelper.readedBookList(context, new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        GetBooksInteractor.this.notifyBooksLoaded(books);
                    }

                    @Override
                    public void onConnectionError() {
                        GetBooksInteractor.this.notifyError();
                    }
                },curr_page);
                break;
            case 4:
                BookRequestHelper.boughtBookList(context, new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        GetBooksInteractor.this.notifyBooksLoaded(books);
                    }

                    @Override
                    public void onConnectionError() {
                        GetBooksInteractor.this.notifyError();
                    }
                },curr_page);
                break;
            case 5:
                BookRequestHelper.searchByKey(context, new GetBooks.Callback() {
                    @Override
                    public void onBooksLoaded(Books books) {
                        GetBooksInteractor.this.notifyBooksLoaded(books);
                    }

                    @Override
                    public void onConnectionError() {
                        GetBooksInteractor.this.notifyError();
                    }
                }, type_id, curr_page);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the failure to the main thread; the caller learns only that an error happened, since
     * onConnectionError carries no details.
     */
    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    /**
     * books is final so the posted Runnable can capture it; the callback then runs later on the
     * main thread, not inside the helper's reply.
     */
    private void notifyBooksLoaded(final Books books) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onBooksLoaded(books);
            }
        });
    }
}
