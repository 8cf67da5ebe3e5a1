package com.evdevex.library.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evdevex.library.bean.PCDBean;

import java.util.List;

/**
 * Reads the provinces (parentid '0') or the children of one area as LiveData lists that Room
 * refreshes when the table changes. save inserts rows, replacing any row with the same areaid.
 */
@Dao
public interface PCDDao {
    @Query("SELECT * FROM pcd WHERE parentid = '0'")
    LiveData<List<PCDBean>> loadProvince();

    @Query("SELECT * FROM pcd WHERE parentid = :parentId")
    LiveData<List<PCDBean>> loadByParentId(String parentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(PCDBean... list);
}
