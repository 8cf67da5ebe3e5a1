/*
 * Room row of the pcd table for a province, city or district. Equality and hash use only areaid,
 * so two rows with the same id are equal even if their names differ.
 */
package com.evdevex.library.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 省市区
 */
@Entity(tableName = "pcd")
public class PCDBean {
    /**
     * Starts as an empty string because the primary key is non-null.
     */
    @PrimaryKey
    @NonNull
    public String areaid = "";
    public String name;
    /**
     * 省的 parentid 为 "0"
     */
    public String parentid;

    @Override
    public boolean equals(Object o) {
        return o instanceof PCDBean && areaid.equals(((PCDBean) o).areaid);
    }

    @Override
    public int hashCode() {
        return areaid.hashCode();
    }
}
