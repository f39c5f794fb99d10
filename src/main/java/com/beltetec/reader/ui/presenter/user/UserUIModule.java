/*
 * Dagger 1 module that supplies renderer builders for user screens. Each provider takes one
 * renderer from the graph, wraps it as the only entry of a new list, and passes that list to the
 * matching builder's constructor. complete = false lets the renderer parameters come from bindings
 * outside this module, and library = true keeps unused providers from being flagged. The generated
 * adapter calls these methods on every request, so separate injections never share a builder.
 */
package com.beltetec.reader.ui.presenter.user;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.domain.search.SearchKey;
import com.beltetec.reader.domain.select.Message;
import com.beltetec.reader.domain.user.Record;
import com.beltetec.reader.newui.activity.MineActivity;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.ImportBookActivity;
import com.beltetec.reader.ui.activity.MessageActivity;
import com.beltetec.reader.ui.activity.MonthlyActivity;
import com.beltetec.reader.ui.activity.PayActivity;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.ReCommentsActivity;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.ui.fragment.user.MessageListFragment;
import com.beltetec.reader.ui.fragment.user.MessagePushListFragment;
import com.beltetec.reader.ui.fragment.user.PayFragment;
import com.beltetec.reader.ui.fragment.user.PersonFragment;
import com.beltetec.reader.ui.renderer.book.bookPush.BookPushRenderer;
import com.beltetec.reader.ui.renderer.book.bookPush.BookPushRendererBuilder;
import com.beltetec.reader.ui.renderer.comment.book.CommentRenderer;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererBuilder;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRenderer;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRendererBuilder;
import com.beltetec.reader.ui.renderer.user.message.MessageRenderer;
import com.beltetec.reader.ui.renderer.user.message.MessageRendererBuilder;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRenderer;
import com.beltetec.reader.ui.renderer.user.search.SearchKeysRendererBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.LinkedList;
import java.util.List;

/**
 * This injects list must match the INJECTS array in the generated adapter, or members injection
 * for a listed screen is not served by this module.
 */
@Module(
        complete = false, library = true,
        injects = {SearchActivity.class,PayActivity.class
                , EditPersonalDataActivity.class
                ,PayRecordActivity.class
                , BookCommentActivity.class
                , ReCommentsActivity.class
                , MessageActivity.class,
                MonthlyActivity.class,PaymentActivity.class
                ,SignInActivity.class, ImportBookActivity.class, MineActivity.class
                , PayFragment.class, PersonFragment.class, MessageListFragment.class , MessagePushListFragment.class})
public final class UserUIModule {

    @Provides
    SearchKeysRendererBuilder provideSearchKeysRendererBuilder(SearchKeysRenderer searchKeyRenderer)
    {
        // The builder receives exactly one renderer, so every SearchKey item is drawn with that
        // one renderer type.
        List<Renderer<SearchKey>> list = new LinkedList<>();
        list.add(searchKeyRenderer);
        SearchKeysRendererBuilder builder = new SearchKeysRendererBuilder(list);
        return builder;
    }

    @Provides
    CommentRendererBuilder provideCommentRendererBuilder(CommentRenderer commentRenderer){
        List<Renderer<Comment>> list = new LinkedList<>();
        // The list is created per call, so builders never share a backing list even when the
        // injected renderer instance is the same.
        list.add(commentRenderer);
        CommentRendererBuilder builder = new CommentRendererBuilder(list);
        return builder;
    }

    @Provides MessageRendererBuilder provideMessageRendererBuilder(MessageRenderer messgeRenderer){
        List<Renderer<Message>> list = new LinkedList<>();
        // The parameter name is kept as written, because the adapter's field uses the same
        // spelling.
        list.add(messgeRenderer);
        MessageRendererBuilder builder = new MessageRendererBuilder(list);
        return builder;
    }

    // Two overloads share the name provideBookPushRendererBuilder, and Java tells them apart by
    // parameter type. The adapter depends on this when it passes a BookPushRenderer here.
    @Provides BookPushRendererBuilder provideBookPushRendererBuilder(BookPushRenderer bookPushRenderer){
        List<Renderer<Book>> list = new LinkedList<>();
        list.add(bookPushRenderer);
        BookPushRendererBuilder builder = new BookPushRendererBuilder(list);
        return builder;
    }

    // Renaming this overload also means updating the method-name string in the adapter's Records
    // binding constructor.
    @Provides RecordsRendererBuilder provideBookPushRendererBuilder(RecordsRenderer recordsRenderer){
        List<Renderer<Record>> list = new LinkedList<>();
        list.add(recordsRenderer);
        // The builder is returned without further setup, so any configuration has to happen in the
        // builder's constructor or at its call site.
        RecordsRendererBuilder builder = new RecordsRendererBuilder(list);
        return builder;
    }
}
