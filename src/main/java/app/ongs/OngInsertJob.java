/*
 * Coroutine body that inserts one OngEntity into the local ongs table through the repository's
 * DAO, inside a Room transaction. OngViewModel launches one of these per entity in its view-model
 * scope and passes a null completion. create lets the coroutine machinery build a copy around a
 * real completion. The insert runs synchronously with no suspension point, so each job finishes in
 * its first step and returns Unit. Both paths cast the repository's dao to OngDaoImpl, so any
 * other dao type throws ClassCastException.
 */
package app.ongs;

import app.database.dao.OngDaoImpl;
import app.data.entity.OngEntity;
import app.data.repository.OngsRepository;
import app.groups.BindingAdapters;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "es.syteza.appbizum.ui.ongs.OngViewModel$insert$1",
        f = "OngViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OngInsertJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OngViewModel viewModel;
    public final OngEntity ong;

    // Performs the same single-row insert as invokeSuspend, after calling getContext on the completion it receives.
    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completionObject) {
        Continuation completion = (Continuation) completionObject;
        // Throws if completion is null, before any database work starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        OngViewModel viewModel = this.viewModel;
        OngEntity entity = this.ong;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        OngsRepository repository = viewModel.repository;
        // A null repository throws NullPointerException here, before the transaction begins.
        Objects.requireNonNull(repository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "ongsEntity");
        OngDaoImpl dao = (OngDaoImpl) repository.ongsDao;
        // Room checks that this blocking call is not made from inside a suspending transaction,
        // and throws otherwise.
        dao.database.assertNotSuspendingTransaction();
        // endTransaction sits in finally, so it runs even when the insert throws. setTransactionSuccessful is reached only after a
        // successful insert.
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so a failed resume never reaches
        // the insert.
        ResultKt.throwOnFailure(result);
        OngsRepository repository = this.viewModel.repository;
        OngEntity entity = this.ong;
        Objects.requireNonNull(repository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "ongsEntity");
        OngDaoImpl dao = (OngDaoImpl) repository.ongsDao;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    // viewModel and ong are fixed here. create builds a new job with the same pair and a new
    // completion.
    public OngInsertJob(OngViewModel viewModel, OngEntity ong, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.ong = ong;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OngInsertJob(this.viewModel, this.ong, completion);
    }
}
