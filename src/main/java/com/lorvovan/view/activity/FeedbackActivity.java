/*
 * Collects free-text feedback and submits it through FeedbackUseCase when the feedback button is
 * tapped. Blank text shows a prompt instead of submitting. A submission shows a loading indicator;
 * on completion the activity reports success and closes, while an error hides the indicator and
 * shows the error message. The use case is created in onCreate and disposed in onDestroy.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.FeedbackUseCase;
import com.lorvovan.domain.model.feedbackmessage.FeedbackMessage;
import com.lorvovan.view.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.reasonText)
    EditText reasonText;
    @BindView(R.id.feedback)
    TextView feedback;
    private FeedbackUseCase feedbackUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        feedbackUseCase = App.getBusinessContractor().create(FeedbackUseCase.class);
        feedback.setOnClickListener(v -> {
            // Only the length is checked, so whitespace-only text still counts as content and is
            // submitted.
            if (reasonText.getText().length() > 0)
                feedback(reasonText.getText().toString());
            else
                showMessage("请输入反馈内容");
        });
    }

    /**
     * The raw text is passed as the use case argument; the emitted FeedbackMessage is never read.
     */
    private void feedback(String reason) {
        showLoading("请稍候");
        feedbackUseCase.execute(new DefaultObserver<FeedbackMessage>() {

                                    @Override
                                    public void onNext(FeedbackMessage message) {
                                        super.onNext(message);
                                        // Keeps the indicator up while the stream is still
                                        // running; onComplete removes it.
                                        showLoading("请稍候");
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        hideLoading();
                                        showMessage("反馈成功");
                                        // Closing happens only on completion, so a failed request
                                        // leaves the entered text in place for another try.
                                        finish();
                                    }


                                    @Override
                                    public void onError(Throwable exception) {
                                        super.onError(exception);
                                        hideLoading();
                                        showError(exception.getMessage());
                                    }
                                }
                , reason);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedbackUseCase != null) feedbackUseCase.dispose();
    }
}
