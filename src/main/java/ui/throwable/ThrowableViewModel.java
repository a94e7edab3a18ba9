/*
 * ViewModel that exposes one row of the throwables table, chosen by id, as LiveData. The LiveData
 * is built by FlowBuffers.toLiveData from a tracker observation of that table, which runs the
 * bound query.
 */
package ui.throwable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase;

import app.stream.FlowBuffers;

import persistence.BoundQuery;
import persistence.SqlDatabase;

import database.CursorQuery;
import queries.ThrowableQueries;

import registry.MapUtils;

import services.ServiceLocator;

public final class ThrowableViewModel extends ViewModel {
    public final LiveData throwable;

    public ThrowableViewModel(long throwableId) {
        super();
        ServiceLocator repository = MapUtils.repository;
        // The repository in MapUtils must be set before this ViewModel is built; if it is not,
        // construction throws IllegalStateException.
        if (repository == null) {
            throw new IllegalStateException("You can't access the throwable repository if you don't initialize it!");
        }
        ThrowableQueries throwableQueries = ((ChuckerDatabase) repository.database).u();
        BoundQuery query = BoundQuery.create(1, "SELECT * FROM throwables WHERE id = ?");
        // Binds the id to placeholder position 1; for example, id 42 selects the row whose id is
        // 42.
        query.bind(throwableId, 1);
        LiveData live = FlowBuffers.toLiveData(((SqlDatabase) throwableQueries.database).getTracker().observe(new String[]{"throwables"}, new CursorQuery(throwableQueries, 1, query)), 3);
        this.throwable = live;
    }
}
