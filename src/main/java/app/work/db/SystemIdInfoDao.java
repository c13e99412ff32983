package app.work.db;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;

/**
 * The reads and writes of SystemIdInfo rows that SystemIdInfoDaoImpl holds.
 */
public interface SystemIdInfoDao {
    SystemIdInfo getSystemIdInfo(WorkGenerationalId id);

    void insertSystemIdInfo(SystemIdInfo systemIdInfo);
}
