/*
 * View contract for author-code results: one callback delivers a fetched AuthorCode, the other
 * signals a completed save.
 */
package com.lorvovan.presenter.author_code;

import com.lorvovan.model.AuthorCode;
import com.lorvovan.view.base.LoadDataView;

public interface AuthorCodeView extends LoadDataView {

    void onGetAuthorCodeSuccess(AuthorCode code);

    void onSaveAuthorCodeSuccess();

}
