package app.ongs;

import app.database.dao.OngDaoImpl;
import app.data.entity.OngEntity;
import app.data.repository.OngsRepository;
import app.groups.BindingAdapters;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.Unit;
import p.n.j.a.h;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes one OngEntity, through the repository's DAO, for the given view
 * model.
 */
@p.n.j.a.e(
        c = "es.syteza.appbizum.ui.ongs.OngViewModel$insert$1",
        f = "OngViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OngInsertJob extends h implements Function2<b0, p.n.d_2<? super Unit>, Object> {
    public final OngViewModel viewModel;
    public final OngEntity ong;

    // Performs the same single-row insert as i, after calling c on the completion it receives.
    @Override
    public final Object g(Object value, Object completionObject) {
        p.n.d_2 completion = (p.n.d_2) completionObject;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        OngViewModel viewModel = this.viewModel;
        OngEntity entity = this.ong;
        completion.c();
        Unit unit = Unit.INSTANCE;
        BindingAdapters.throwOnFailure(unit);
        OngsRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "ongsEntity");
        OngDaoImpl dao = (OngDaoImpl) repository.ongsDao;
        dao.database.b();
        // g sits in finally, so it runs even when the insert throws. k is reached only after a
        // successful insert.
        dao.database.c();
        try {
            dao.insertionAdapter.e(entity);
            dao.database.k();
        } finally {
            dao.database.g();
        }
        return unit;
    }

    @Override
    public final Object i(Object result) {
        BindingAdapters.throwOnFailure(result);
        OngsRepository repository = this.viewModel.repository;
        OngEntity entity = this.ong;
        Objects.requireNonNull(repository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "ongsEntity");
        OngDaoImpl dao = (OngDaoImpl) repository.ongsDao;
        dao.database.b();
        dao.database.c();
        try {
            dao.insertionAdapter.e(entity);
            dao.database.k();
        } finally {
            dao.database.g();
        }
        return Unit.INSTANCE;
    }

    // viewModel and ong are fixed here. h builds a new job with the same pair and a new
    // completion.
    public OngInsertJob(OngViewModel viewModel, OngEntity ong, p.n.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.ong = ong;
    }

    @Override
    public final p.n.d_2<Unit> h(Object value, p.n.d_2<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (p.n.d_2<Unit>) (p.n.d_2) new OngInsertJob(this.viewModel, this.ong, completion);
    }
}
