/*
 * Abstract factory for RMS record stores. Its getInstance creates one DefaultRecordStoreManager on
 * first use and returns that same object to every caller afterwards.
 */
package com.melsadex.game.pushbox.rms;

import com.melsadex.game.pushbox.rms.impl.DefaultRecordStoreManager;

import javax.microedition.rms.RecordStore;

/**
 * RecordStore的管理器。
 * 
 * <p>
 * 管理器主要用于创建RecordStore。
 * </p>
 * 
 */
public abstract class RecordStoreManager {
    static RecordStoreManager manager;

    public static final RecordStoreManager getInstance() {
        if (manager == null) {
            manager = new DefaultRecordStoreManager();
        }
        return manager;
    }

    /**
     * 打开（或创建）ID为rsID的RecordStore
     * 
     * 
     * @param rsID RecordStore的ID
     * 
     * @return RecordStore or Null
     */
    public abstract RecordStore createRecordStore(String rsID);
}
