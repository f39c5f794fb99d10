/*
 * Supplies book screens with list-rendering builders and the recommend-page use case. Six methods
 * each wrap one renderer in a collection and pass it to a builder, and one binds the
 * GetRecommendPage interface to its GetRecommendPageInteractor implementation. The injects list
 * names the activities and fragments that may have these members injected. library = true and
 * complete = false let the module take its inputs, the renderers and the interactor, from other
 * bindings. Nothing is marked singleton, so each request builds a new list and builder.
 */
package com.beltetec.reader.ui.presenter.book;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPageInteractor;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.MineActivity;
import com.beltetec.reader.newui.fragment.BookShelfFragment;
import com.beltetec.reader.newui.fragment.ClassificationfFragment;
import com.beltetec.reader.newui.fragment.RankingFragment;
import com.beltetec.reader.newui.fragment.RecommendFragment;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.BookSearchActivity;
import com.beltetec.reader.ui.activity.ChangePagerActivity;
import com.beltetec.reader.ui.activity.EventActivity;
import com.beltetec.reader.ui.activity.FontActivity;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.ui.fragment.book.BooksFragment;
import com.beltetec.reader.ui.fragment.book.ClassFragment;
import com.beltetec.reader.ui.fragment.book.RankFragment;
import com.beltetec.reader.ui.fragment.book.SelectionFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirsFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment;
import com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment;
import com.beltetec.reader.ui.fragment.book.bookread.FontFragment;
import com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment;
import com.beltetec.reader.ui.renderer.book.bookrack.BookRackRenderer;
import com.beltetec.reader.ui.renderer.book.bookrack.BookRackRendererBuilder;
import com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2Renderer;
import com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2RendererBuilder;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRenderer;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder;
import com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2Renderer;
import com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererBuilder;
import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3Renderer;
import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererBuilder;
import com.beltetec.reader.ui.renderer.book.booktype.BookTypeRenderer;
import com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The newui ReadBookActivity and ReaderBookFragment are written fully qualified because classes
 * with the same simple names are already imported from the ui packages.
 */
@Module(
        injects = {
                MainActivity.class,BookDetailActivity.class, ReadBookActivity.class,FontActivity.class,ChangePagerActivity.class,BookListActivity.class,
                com.beltetec.reader.newui.activity.ReadBookActivity.class,BookDirActivity.class,BookSearchActivity.class,
                MainNewUIActivity.class,MineActivity.class,
                // 书架页 推荐页 排行榜页 分类页
                BookShelfFragment.class, RecommendFragment.class, RankingFragment.class,ClassificationfFragment.class,

                BookRackFragment.class,RankFragment.class,ClassFragment.class,SelectionFragment.class,
                BooksFragment.class,ReaderBookFragment.class,FontFragment.class,ChangePagerFragment.class,
                BookMarkFragment.class,BookDirFragment.class,BookDirsFragment.class,BookDirMarkActivity.class,
                EventActivity.class,com.beltetec.reader.newui.fragment.ReaderBookFragment.class
        },
        library = true,
        complete = false
)
public
final class BookUIModule {

  // Unscoped: every injection of BookRackRendererBuilder calls this again with a new list.
  @Provides
  BookRackRendererBuilder provideBookRackRendererBuilder(BookRackRenderer bookRenderer) {
    // The builder gets a one-element collection, so BookRackRenderer is the only renderer it can
    // choose from.
    Collection<Renderer<BookRack>> renderers = new LinkedList<>();
    renderers.add(bookRenderer);
    return new BookRackRendererBuilder(renderers);
  }
  @Provides
  BookRack2RendererBuilder provideBookRack2RendererBuilder(BookRack2Renderer bookRenderer) {
    // Same element type, Renderer<BookRack>, as the BookRack builder, but holding only
    // BookRack2Renderer. The two builders are separate bindings, and a consumer picks one by its
    // injected type.
    Collection<Renderer<BookRack>> renderers = new LinkedList<>();
    renderers.add(bookRenderer);
    return new BookRack2RendererBuilder(renderers);
  }
  @Provides
  BookSelectRendererBuilder provideBookSelectRendererBuilder(BookSelectRenderer bookRenderer) {
    // Renderer<Book> collection with BookSelectRenderer as its single entry.
    Collection<Renderer<Book>> renderers = new LinkedList<>();
    renderers.add(bookRenderer);
    return new BookSelectRendererBuilder(renderers);
  }
  @Provides
  BookSelect2RendererBuilder provideBookSelect2RendererBuilder(BookSelect2Renderer bookRenderer){
    // Renderer<Book> collection with BookSelect2Renderer as its single entry.
    Collection<Renderer<Book>> renderers = new LinkedList<>();
    renderers.add(bookRenderer);
    return new BookSelect2RendererBuilder(renderers);
  }
  @Provides
  BookSelect3RendererBuilder provideBookSelect3RendererBuilder(BookSelect3Renderer bookRenderer){
    // Renderer<Book> collection with BookSelect3Renderer as its single entry.
    Collection<Renderer<Book>> renderers = new LinkedList<>();
    renderers.add(bookRenderer);
    return new BookSelect3RendererBuilder(renderers);
  }

  @Provides
  BookTypeRendererBuilder provideBookTypeRendererBuilder(BookTypeRenderer bookTypeRenderer) {
    // Typed Renderer<BookType> to match the renderer the builder receives.
    Collection<Renderer<BookType>> renderers = new LinkedList<>();
    renderers.add(bookTypeRenderer);
    return new BookTypeRendererBuilder(renderers);
  }

  // Binds the interface to the interactor; the method name does not affect which key is bound.
  @Provides
  GetRecommendPage provideGetRecommendPageInteractor(GetRecommendPageInteractor getRecommendPageInteractor) {
    // Returns the injected instance unchanged but typed as the interface, so injection points
    // declare GetRecommendPage and receive the interactor without naming the concrete class.
    return getRecommendPageInteractor;
  }

}
