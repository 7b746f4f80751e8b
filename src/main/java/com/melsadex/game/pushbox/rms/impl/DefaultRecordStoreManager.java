/*
 * Opens the named record store and turns any record store failure into a null result instead of an
 * exception.
 */
package com.melsadex.game.pushbox.rms.impl;

import com.melsadex.game.pushbox.rms.RecordStoreManager;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * RecordStoreManager 的标准管理实现。
 * 
 * <p>
 * 通过标准的RMS来操作，出错时返回null。
 * </p>
 * 
 */
public class DefaultRecordStoreManager extends RecordStoreManager {
	public RecordStore createRecordStore(String rsID){
		try{
			// Passing true creates the store if it does not yet exist. The specific exceptions
			// must be caught before their parent RecordStoreException, or Java rejects the later
			// clauses.
			return RecordStore.openRecordStore(rsID, true);
		}catch(RecordStoreFullException e){
		}catch(RecordStoreNotFoundException e){
		}catch(RecordStoreException e){
		}
		return null;
	}
}
