/*
 * Shows the media attached to one operation, whose id arrives as the "operationId" intent extra.
 * onCreate inflates the layout through data binding and takes a MediasViewModel scoped to this
 * activity. It stores the id in the view model's resourceId, reads it back, and starts the media
 * fetch on the io scheduler with results delivered on the main thread. Loading is shown on
 * subscribe and hidden when the stream ends, and both results and errors go to consumers that hold
 * the view model. Each change of mediasLiveData rebinds the view model, and the toolbar gets a
 * close icon that goes back.
 */
package es.syteza.appbizum.ui.operations.detailOperation.additionalContent;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProgressDetailBinding;
import app.base.SessionExpiredActivity;
import app.ui.media.HideLoadingAction;
import app.ui.media.MediasErrorConsumer;
import app.ui.media.MediasResponseConsumer;
import app.ui.media.MediasViewModel;
import app.ui.media.ShowLoadingConsumer;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MediasResponse;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;

public final class AdditionalContentActivity extends SessionExpiredActivity {
    public ProgressDetailBinding binding;
    public MediasViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extra can be absent; checkNotNull below then throws, so the screen cannot start
        // without an operation id.
        String stringExtra = getIntent().getStringExtra("operationId");
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_additional_content);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte\u2026ivity_additional_content)");
        this.binding = (ProgressDetailBinding) dataBinding;
        // ViewModelProvider(this) scopes the model to this activity, so a recreated activity gets
        // the same instance, but onCreate still starts a new fetch each time.
        ViewModel model = new ViewModelProvider(this).get(MediasViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this)[\u2026entViewModel::class.java]");
        this.viewModel = (MediasViewModel) model;
        MediasViewModel mediasViewModel = this.viewModel;
        if (mediasViewModel != null) {
            Intrinsics.checkNotNull(stringExtra);
            Objects.requireNonNull(mediasViewModel);
            Intrinsics.checkNotNullParameter(stringExtra, "resourceId");
            // The id goes into resourceId first and is read back through getValidatedValue, so the
            // fetch uses the value the view model holds.
            mediasViewModel.resourceId.setValue(stringExtra);
            String operationId = (String) SharedHelpers.getValidatedValue(mediasViewModel.resourceId, "this.resourceId.value!!");
            Intrinsics.checkNotNullParameter(operationId, "operationId");
            // Load the additional content of the operation
            io.reactivex.disposables.Disposable disposable = mediasViewModel.getApiService().fetchOperationMedia(operationId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ShowLoadingConsumer<>(mediasViewModel)).doFinally(new HideLoadingAction(mediasViewModel))
                    .subscribe(new MediasResponseConsumer<>(mediasViewModel), new MediasErrorConsumer<>(mediasViewModel));
            // The subscription is kept in the view model's composite disposable rather than in the
            // activity.
            mediasViewModel.compositeDisposable.add(disposable);
            MediasViewModel mediasViewModel2 = this.viewModel;
            if (mediasViewModel2 != null) {
                // With this activity as lifecycle owner, the observer runs only while the activity
                // is at least started; it sets the view model on the binding again so bound views
                // re-read its state.
                mediasViewModel2.mediasLiveData.observe(this, new Observer<MediasResponse>() {
                    @Override
                    public final void onChanged(MediasResponse mediasResponse) {
                        ProgressDetailBinding progressDetailBinding = AdditionalContentActivity.this.binding;
                        if (progressDetailBinding != null) {
                            MediasViewModel mediasViewModel3 = AdditionalContentActivity.this.viewModel;
                            if (mediasViewModel3 != null) {
                                progressDetailBinding.setViewModel(mediasViewModel3);
                            } else {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // following throw null is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                });
                ProgressDetailBinding progressDetailBinding = this.binding;
                if (progressDetailBinding != null) {
                    // The toolbar is found inside the view held in the binding's divider field,
                    // not at the activity root.
                    View view = progressDetailBinding.divider;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.topBar");
                    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                    // The close icon is set before setSupportActionBar, so it replaces the default
                    // navigation icon.
                    toolbar.setNavigationIcon(getDrawable(R.mipmap.icon_cerrar));
                    getDelegate().setSupportActionBar(toolbar);
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowTitleEnabled(false);
                    }
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Back is routed through the dispatcher, so any registered back
                            // callbacks run before the activity finishes.
                            AdditionalContentActivity.this.getOnBackPressedDispatcher().onBackPressed();
                        }
                    });
                    return;
                }
                // Reached only when binding is null after inflation.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
