/*
 * Describes BookUIModule to a Dagger 1 object graph. The adapter tells the graph which classes the
 * module can inject, creates the module instance, and contributes one binding per @Provides
 * method. Each nested binding class requests its single dependency by string key in attach,
 * reports it in getDependencies, and in get resolves that dependency and hands it to the matching
 * BookUIModule method. attach must run before get, because the dependency field stays null until
 * then. No binding is a singleton, so every get call runs the module method again and returns a
 * new object.
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPageInteractor;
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

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for BookUIModule.
 */
public final class BookUIModule$$ModuleAdapter extends ModuleAdapter<BookUIModule> {
    /**
     * Members-injection keys, one per class in the module's injects list and in the same order, 29
     * in all. A key is "members/" plus the fully qualified name, so the two ReadBookActivity
     * classes and the two ReaderBookFragment classes stay distinct despite sharing simple names.
     */
    private static final String[] INJECTS = new String[] {
            "members/com.beltetec.reader.ui.activity.MainActivity",
            "members/com.beltetec.reader.ui.activity.BookDetailActivity",
            "members/com.beltetec.reader.ui.activity.ReadBookActivity",
            "members/com.beltetec.reader.ui.activity.FontActivity",
            "members/com.beltetec.reader.ui.activity.ChangePagerActivity",
            "members/com.beltetec.reader.ui.activity.BookListActivity",
            "members/com.beltetec.reader.newui.activity.ReadBookActivity",
            "members/com.beltetec.reader.ui.activity.BookDirActivity",
            "members/com.beltetec.reader.ui.activity.BookSearchActivity",
            "members/com.beltetec.reader.newui.activity.MainNewUIActivity",
            "members/com.beltetec.reader.newui.activity.MineActivity",
            "members/com.beltetec.reader.newui.fragment.BookShelfFragment",
            "members/com.beltetec.reader.newui.fragment.RecommendFragment",
            "members/com.beltetec.reader.newui.fragment.RankingFragment",
            "members/com.beltetec.reader.newui.fragment.ClassificationfFragment",
            "members/com.beltetec.reader.ui.fragment.book.BookRackFragment",
            "members/com.beltetec.reader.ui.fragment.book.RankFragment",
            "members/com.beltetec.reader.ui.fragment.book.ClassFragment",
            "members/com.beltetec.reader.ui.fragment.book.SelectionFragment",
            "members/com.beltetec.reader.ui.fragment.book.BooksFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.FontFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment",
            "members/com.beltetec.reader.ui.fragment.book.bookread.BookDirsFragment",
            "members/com.beltetec.reader.ui.activity.BookDirMarkActivity",
            "members/com.beltetec.reader.ui.activity.EventActivity",
            "members/com.beltetec.reader.newui.fragment.ReaderBookFragment",
    };
    /**
     * Empty: this module requests static field injection for no class.
     */
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };
    /**
     * Empty: the module includes no other modules.
     */
    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public BookUIModule$$ModuleAdapter() {
        // complete = false lets this module request keys it does not provide, here the renderers
        // and GetRecommendPageInteractor. library = true lets its bindings go unused without being
        // reported.
        super(BookUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public BookUIModule newModule() {
        // BookUIModule has no fields, so a plain new instance is all each binding below needs.
        return new BookUIModule();
    }

    @Override
    public void getBindings(BindingsGroup map, BookUIModule module) {
        // Each key is the fully qualified name of the provided type and must match the string a
        // consumer's binding requests. A mistyped key compiles but leaves that type unbound.
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookrack.BookRackRendererBuilder", new ProvideBookRackRendererBuilderProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2RendererBuilder", new ProvideBookRack2RendererBuilderProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder", new ProvideBookSelectRendererBuilderProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererBuilder", new ProvideBookSelect2RendererBuilderProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererBuilder", new ProvideBookSelect3RendererBuilderProvidesAdapter(module));
        map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererBuilder", new ProvideBookTypeRendererBuilderProvidesAdapter(module));
        // Keyed by the GetRecommendPage interface rather than the interactor class, so requests
        // for the interface reach provideGetRecommendPageInteractor.
        map.contributeProvidesBinding("com.beltetec.reader.domain.recommend.interactor.GetRecommendPage", new ProvideGetRecommendPageInteractorProvidesAdapter(module));
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.bookrack.BookRackRendererBuilder}.
     */
    public static final class ProvideBookRackRendererBuilderProvidesAdapter extends ProvidesBinding<BookRackRendererBuilder> implements Provider<BookRackRendererBuilder> {
        /**
         * Module whose provide method get delegates to.
         */
        private final BookUIModule module;
        /**
         * Handle to the BookRackRenderer binding. It is null until attach runs, so get fails with
         * a NullPointerException if called first.
         */
        private Binding<BookRackRenderer> bookRenderer;

        public ProvideBookRackRendererBuilderProvidesAdapter(BookUIModule module) {
            // Arguments are the key, singleton = false, the module class and the method name this
            // binding stands for. Because singleton is false, no instance is cached between get
            // calls.
            super("com.beltetec.reader.ui.renderer.book.bookrack.BookRackRendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookRackRendererBuilder");
            this.module = module;
            // Marks the binding as belonging to a library module, so no injection point has to use
            // it.
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Looks the renderer up by its fully qualified name, naming BookUIModule as the
            // requester and this class's loader for finding the type. The cast is unchecked
            // because the linker returns a wildcard binding.
            bookRenderer = (Binding<BookRackRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookrack.BookRackRenderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Only getBindings is filled, since the renderer is passed as a method argument rather
            // than injected into fields. Reporting it here lets the graph link and check the
            // dependency before get runs.
            getBindings.add(bookRenderer);
        }

        @Override
        public BookRackRendererBuilder get() {
            // Resolves a renderer from its binding on every call and wraps it, so two injection
            // points receive two separate builders.
            return module.provideBookRackRendererBuilder(bookRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2RendererBuilder}.
     */
    public static final class ProvideBookRack2RendererBuilderProvidesAdapter extends ProvidesBinding<BookRack2RendererBuilder> implements Provider<BookRack2RendererBuilder> {
        private final BookUIModule module;
        /**
         * Dependency handle for BookRack2Renderer, null before attach.
         */
        private Binding<BookRack2Renderer> bookRenderer;

        public ProvideBookRack2RendererBuilderProvidesAdapter(BookUIModule module) {
            // Not a singleton: each get builds a new BookRack2RendererBuilder.
            super("com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2RendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookRack2RendererBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // The key string must equal BookRack2Renderer's fully qualified name exactly, or no
            // binding is found for it.
            bookRenderer = (Binding<BookRack2Renderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookrack2.BookRack2Renderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // The dependency goes to getBindings only, because it is a method argument.
            getBindings.add(bookRenderer);
        }

        @Override
        public BookRack2RendererBuilder get() {
            // Delegates to provideBookRack2RendererBuilder with a freshly resolved
            // BookRack2Renderer.
            return module.provideBookRack2RendererBuilder(bookRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder}.
     */
    public static final class ProvideBookSelectRendererBuilderProvidesAdapter extends ProvidesBinding<BookSelectRendererBuilder> implements Provider<BookSelectRendererBuilder> {
        private final BookUIModule module;
        /**
         * Dependency handle for BookSelectRenderer, set in attach.
         */
        private Binding<BookSelectRenderer> bookRenderer;

        public ProvideBookSelectRendererBuilderProvidesAdapter(BookUIModule module) {
            // Not a singleton: each get builds a new BookSelectRendererBuilder.
            super("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookSelectRendererBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests BookSelectRenderer by its fully qualified name, with BookUIModule as the
            // requester.
            bookRenderer = (Binding<BookSelectRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRenderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(bookRenderer);
        }

        @Override
        public BookSelectRendererBuilder get() {
            // Delegates to provideBookSelectRendererBuilder, which wraps the renderer in a
            // one-element collection.
            return module.provideBookSelectRendererBuilder(bookRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererBuilder}.
     */
    public static final class ProvideBookSelect2RendererBuilderProvidesAdapter extends ProvidesBinding<BookSelect2RendererBuilder> implements Provider<BookSelect2RendererBuilder> {
        private final BookUIModule module;
        /**
         * Dependency handle for BookSelect2Renderer, null until attach.
         */
        private Binding<BookSelect2Renderer> bookRenderer;

        public ProvideBookSelect2RendererBuilderProvidesAdapter(BookUIModule module) {
            // Not a singleton: each get builds a new BookSelect2RendererBuilder.
            super("com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookSelect2RendererBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests BookSelect2Renderer by its fully qualified name.
            bookRenderer = (Binding<BookSelect2Renderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2Renderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(bookRenderer);
        }

        @Override
        public BookSelect2RendererBuilder get() {
            // Delegates to provideBookSelect2RendererBuilder with a freshly resolved renderer.
            return module.provideBookSelect2RendererBuilder(bookRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererBuilder}.
     */
    public static final class ProvideBookSelect3RendererBuilderProvidesAdapter extends ProvidesBinding<BookSelect3RendererBuilder> implements Provider<BookSelect3RendererBuilder> {
        private final BookUIModule module;
        /**
         * Dependency handle for BookSelect3Renderer, null until attach.
         */
        private Binding<BookSelect3Renderer> bookRenderer;

        public ProvideBookSelect3RendererBuilderProvidesAdapter(BookUIModule module) {
            // Not a singleton: each get builds a new BookSelect3RendererBuilder.
            super("com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookSelect3RendererBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests BookSelect3Renderer by its fully qualified name.
            bookRenderer = (Binding<BookSelect3Renderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3Renderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(bookRenderer);
        }

        @Override
        public BookSelect3RendererBuilder get() {
            // Delegates to provideBookSelect3RendererBuilder with a freshly resolved renderer.
            return module.provideBookSelect3RendererBuilder(bookRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererBuilder}.
     */
    public static final class ProvideBookTypeRendererBuilderProvidesAdapter extends ProvidesBinding<BookTypeRendererBuilder> implements Provider<BookTypeRendererBuilder> {
        private final BookUIModule module;
        /**
         * Dependency handle for BookTypeRenderer; unlike its siblings, the field is named for the
         * type it holds.
         */
        private Binding<BookTypeRenderer> bookTypeRenderer;

        public ProvideBookTypeRendererBuilderProvidesAdapter(BookUIModule module) {
            // Not a singleton: each get builds a new BookTypeRendererBuilder.
            super("com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookTypeRendererBuilder");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests BookTypeRenderer by its fully qualified name.
            bookTypeRenderer = (Binding<BookTypeRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.booktype.BookTypeRenderer", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(bookTypeRenderer);
        }

        @Override
        public BookTypeRendererBuilder get() {
            // Delegates to provideBookTypeRendererBuilder with a freshly resolved
            // BookTypeRenderer.
            return module.provideBookTypeRendererBuilder(bookTypeRenderer.get());
        }
    }

    /**
     * A {@code Provides} method for binding {@link com.beltetec.reader.domain.recommend.interactor.GetRecommendPage}.
     */
    public static final class ProvideGetRecommendPageInteractorProvidesAdapter extends ProvidesBinding<GetRecommendPage> implements Provider<GetRecommendPage> {
        private final BookUIModule module;
        /**
         * Handle to the concrete interactor's binding, which this adapter exposes under the
         * GetRecommendPage key.
         */
        private Binding<GetRecommendPageInteractor> getRecommendPageInteractor;

        public ProvideGetRecommendPageInteractorProvidesAdapter(BookUIModule module) {
            // The key is the interface name while the method name refers to the interactor.
            // Keeping the key and the dependency key apart is what maps the interface onto the
            // class.
            super("com.beltetec.reader.domain.recommend.interactor.GetRecommendPage", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideGetRecommendPageInteractor");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            // Requests the concrete class, so the interactor must be bound elsewhere under its own
            // name.
            getRecommendPageInteractor = (Binding<GetRecommendPageInteractor>) linker.requestBinding("com.beltetec.reader.domain.recommend.interactor.GetRecommendPageInteractor", BookUIModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // The interactor is the only dependency and is passed as a method argument.
            getBindings.add(getRecommendPageInteractor);
        }

        @Override
        public GetRecommendPage get() {
            // Returns whatever instance the interactor binding yields, typed as GetRecommendPage.
            return module.provideGetRecommendPageInteractor(getRecommendPageInteractor.get());
        }
    }
}
