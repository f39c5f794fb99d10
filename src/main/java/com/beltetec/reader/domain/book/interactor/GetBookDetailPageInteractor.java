package com.beltetec.reader.domain.book.interactor;

import android.content.Context;

import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link GetBookDetailPage} that uses {@link BookRequestHelper}
 * to retrieve the book detail page.
 */
class GetBookDetailPageInteractor implements Interactor, GetBookDetailPage {

    /**
     * Each execute call runs on its own copy, whose callback, bookid and fromSearch hold that
     * call's values.
     */
    private final Executor executor;
    private Context context;
    private final MainThread mainThread;
    private String bookid;
    private int fromSearch;
    private GetBookDetailPage.Callback callback;



    @Inject
    GetBookDetailPageInteractor(Context activityContext,Executor executor, MainThread mainThread) {
        super();
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }
    
    @Override
    public void execute(GetBookDetailPage.Callback callback,String bookid,int fromSearch) {
        // Checked before any field is written, so a null callback leaves earlier state unchanged.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        GetBookDetailPageInteractor request = new GetBookDetailPageInteractor(context, executor, mainThread);
        request.callback = callback;
        request.bookid = bookid;
        request.fromSearch = fromSearch;
        // run() executes on the executor. Results come back only through mainThread posts.
        this.executor.run(request);
    }

    @Override
    public void run() {
    	// Callback here resolves to GetBookDetailPage.Callback, inherited through the interface.
    	// It relays each result to a main-thread post.
    	BookRequestHelper.bookDetail(context, new Callback() {
			
			@Override
			public void onConnectionError() {
				notifyError();
				
			}

			@Override
			public void onBookDetailPageLoaded(BookDetailPage bookDetailPage) {
				nofityBookDetailPageLoaded(bookDetailPage);
			}
		}, bookid,fromSearch);
    }

    /**
     * Notifies the interested parties about the book detail page being retrieved.
     *
     * @param bookDetailPage The book detail page retrieved.
     */
    private void nofityBookDetailPageLoaded(final BookDetailPage bookDetailPage) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Reads the callback field when the post runs, which holds the callback of the
                // execute call that started this request.
                callback.onBookDetailPageLoaded(bookDetailPage);
            }
        });
    }

    /**
     * Notifies the interested parties that an error happened during the retrieval process.
     */
    private void notifyError() {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });

    }
}
