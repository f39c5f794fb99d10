/*
 * Binds each comment interface to its concrete interactor. Each provide method receives the
 * interactor injected through its @Inject constructor and returns it unchanged, typed as the
 * interface.
 */
package com.beltetec.reader.domain.comment.interactor;

import dagger.Module;
import dagger.Provides;

/**
 * The module is incomplete because Context, Executor and MainThread come from elsewhere. Library
 * mode allows bindings that nothing injects.
 */
@Module(complete = false, library = true)
public final class CommentModule {

  @Provides
  GetCommentForBook provideGetCommentForBookInteractor(
      GetCommentForBookInteractor getCommentForBookInteractor) {
    return getCommentForBookInteractor;
  }

  @Provides
  CommentBook provideCommentBookInteractor(CommentBookInteractor commentBookInteractor) {
    return commentBookInteractor;
  }

  @Provides
  AddPraise provideAddPraiseInteractor(AddPraiseInteractor addPraiseInteractor) {
    return addPraiseInteractor;
  }

  @Provides
  CommentBookRe provideCommentBookReInteractor(
      CommentBookReInteractor commentBookReInteractor) {
    return commentBookReInteractor;
  }

  @Provides
  GetCommentsRe provideGetCommentsReInteractor(
      GetCommentsReInteractor getCommentsReInteractor) {
    return getCommentsReInteractor;
  }

  @Provides
  CancelAddPraise provideCancelAddPraiseInteractor(
      CancelAddPraiseInteractor cancelAddPraiseInteractor) {
    return cancelAddPraiseInteractor;
  }
}
