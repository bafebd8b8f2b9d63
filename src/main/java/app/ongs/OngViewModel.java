/*
 * Supplies the ong list by reading the local ongs table first and calling the network only when
 * that table is empty. fetchOngs runs the API request on an io thread and shows progress while it
 * runs. On success it launches one OngInsertJob per returned ong in the view-model scope, then
 * reloads the table into the ongs LiveData. loadOngs queries Room directly on the calling thread,
 * sorted by name without regard to case, and its result also decides the startup path.
 */
package app.ongs;

import android.database.Cursor;

import l.outline.shared.helpers.SharedHelpers;
import app.database.dao.OngDao;
import app.database.dao.OngDaoImpl;
import app.data.entity.OngEntity;
import app.data.repository.OngsRepository;
import app.groups.BindingAdapters;
import app.base.BaseViewModel;

import es.syteza.appbizum.bizumservices.models.ong.Ong;
import es.syteza.appbizum.bizumservices.models.ong.OngResponse;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.ViewModelKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OngViewModel extends BaseViewModel {
    public final OngsRepository repository;
    /**
     * Set from the constructor and from the success callback, which observeOn moves to the main
     * thread.
     */
    public final MutableLiveData<List<OngEntity>> ongs = new MutableLiveData<>();

    public OngViewModel() {
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        AppSytezaBase instance = AppSytezaBase.instance;
        // The application instance must exist before this view model is built, or this throws.
        Intrinsics.checkNotNull(instance);
        OngDao dao = companion.getInstance(instance).ongDao();
        this.repository = new OngsRepository(dao);
        // Runs a blocking query in the constructor. An empty table sends control to fetchOngs;
        // otherwise the stored rows are published with no network call, so progress is hidden at
        // once.
        boolean isEmpty = this.loadOngs().isEmpty();

        if (!isEmpty) {
            this.ongs.setValue(this.loadOngs());
            this.hideProgress();
        } else {
            this.fetchOngs();
        }

    }

    public final void fetchOngs() {
        // doOnSubscribe shows progress and doFinally hides it when the stream ends, after either
        // success or error.
        io.reactivex.disposables.Disposable disposable = this.getApiService().fetchOngs().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                OngViewModel.this.showProgress();
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                OngViewModel.this.hideProgress();
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                OngResponse response = (OngResponse) o;
                Intrinsics.checkNotNullParameter(response, "response");

                for (Ong ong : response.getOngs()) {
                    // Copies id, name and alias from the API model into a table row.
                    OngEntity entity = new OngEntity(ong.getId(), ong.getName(), ong.getAlias());
                    OngViewModel viewModel = OngViewModel.this;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OngInsertJob(viewModel, entity, null));
                }

                OngViewModel viewModel = OngViewModel.this;
                // Reads the table right after launching, so it includes the new rows only if the
                // launched inserts have already run by this point.
                viewModel.ongs.setValue(viewModel.loadOngs());
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable error = (Throwable) o;
                SharedHelpers.buildErrorMessage("Error en la llamada listado ONGs: ", error);
                BaseViewModel baseViewModel = OngViewModel.this;
                Intrinsics.checkNotNullExpressionValue(error, "error");
                baseViewModel.handleError(error);
            }
        });
        this.compositeDisposable.add(disposable);
    }

    /**
     * Reads every row of the ongs table, sorted by name without regard to case, into a new list;
     * an empty table gives an empty list.
     */
    public final List<OngEntity> loadOngs() {
        OngDaoImpl dao = (OngDaoImpl) this.repository.ongsDao;
        Objects.requireNonNull(dao);
        // Takes zero bind arguments. The pooled query object must be released, which the finally
        // block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from ongs ORDER BY name COLLATE NOCASE ASC", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList<OngEntity> list;

        try {
            // Throws if a column is missing, before any row is read; the finally block still
            // closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                list.add(new OngEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(aliasIndex)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
