/*
 * Keeps the single player profile and leaderboard in the "_player" record store, record 1 holding
 * the player and record 2 the leaderboard. The constructor loads both only when at least two
 * records exist, leaving them null otherwise until createPlayer or createCollocate is called. Each
 * is stored as writeUTF strings: ten fields for the player and three comma-joined strings for the
 * leaderboard.
 */
package com.melsadex.game.pushbox.user;

import com.melsadex.game.pushbox.rms.RecordStoreManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

public class PlayManager {
	Player player;
	/**
	 * Other methods test this only for null; reads and writes reopen the store by name.
	 */
	static RecordStore record;
	
	static PlayManager manager;
	static Collocate collocate;
	
	static final String RECORD_NAME="_player";
	
	/**
	 * Lazily creates the one shared instance on first call, which loads the stored data.
	 */
	public static final PlayManager getInstance(){
		if(manager==null)
			manager = new PlayManager();
		return manager;
	}
	
	protected PlayManager(){
		byte[] buf;
		record = RecordStoreManager.getInstance().createRecordStore(RECORD_NAME);
		if(record==null){
			return;
		}
		try {
			// With fewer than two records neither player nor leaderboard is read, so both stay
			// null.
			if(record.getNumRecords()<2){
				
				return;
			}
			buf = readRecordStore(record, 1);//序号为1的那个数据是玩家数据
			player = deserializeP(buf);
			// Marks the loaded profile as the current player with id 1.
			player.setPlayerId(1);
			
			buf = readRecordStore(record, 2);//序号为2的那个数据是排行榜数据
			collocate = deserializeC(buf);
			
			
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rejects a null or empty name with null; otherwise destroys any existing profile before
	 * saving the new one.
	 */
	public Player createPlayer(String name){
		if(name==null||"".equals(name)){
			return null;
		}
		if(player!=null){
			player.destroy();
			player = null;
		}
		player = new Player(name);
		player.save();
		return player;
	}
	
	public Player getDefaultPlayer(){
		return player;
	}
	
	/**
	 * Requires a leaderboard to be loaded or created first.
	 */
	public Collocate resetCollocate(){
		collocate.reset();
		return collocate;
	}
	
	/**
	 * Replaces any current leaderboard with ten default entries and stores it at once.
	 */
	public Collocate createCollocate(){
		collocate = null;
		collocate = new Collocate();
		collocate.save();
		return collocate;
	}
	public Collocate getDefaultCollocate(){
		return collocate;
	}
	protected byte[] readRecordStore(RecordStore rs,int id){
		if(rs==null){
			return null;
		}

		try {
			// Opens, reads and closes per call; any failure, such as a missing id, yields null.
			rs = RecordStore.openRecordStore(RECORD_NAME, false);
			byte[] bytRead = rs.getRecord(id);
			rs.closeRecordStore();
			return bytRead;
		}
		catch (Exception e) {
			if (rs != null) {
				try {
					rs.closeRecordStore();
				}
				catch (Exception e2) {
	
				}
			}
		}
		return null;
	}

	protected void saveRecordStore(byte[] data,int id, RecordStore rs) {
		if (rs== null || data == null) {
			return;
		}	
		try {
			rs = RecordStore.openRecordStore(RECORD_NAME, true);
			// While the store holds fewer than two records the data is appended and id is ignored;
			// record ids start at 1, so on an empty store the player must be written before the
			// leaderboard to land in ids 1 and 2.
			if(rs.getNumRecords()<2){
				rs.addRecord(data, 0, data.length);
			}
			else{
				rs.setRecord(id, data, 0, data.length);
			}
			rs.closeRecordStore();
		}
		catch (Exception e) {
			
			if (rs != null) {
				try {
					rs.closeRecordStore();
				}
				catch (Exception e2) {
	
				}
			}
		}
	}
	
	private Player deserializeP(byte[] data) throws IOException{	 
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		// Reads fields in the order serializeP writes them; all are parsed as integers except the
		// first and sixth, which stay strings.
		Player player = new Player(
				dis.readUTF(),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF()),
				dis.readUTF(),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF()),
				Integer.parseInt(dis.readUTF())
		);
		bais.close();
		dis.close();
		return player;
	}
	protected byte[] serializeP(String name,
			String sex,
			String score,
			String level,
			String star,
			String gold,
			String sound,
			String vIndex,
			String lIndex,
			String bIndex) throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeUTF(name);
		dos.writeUTF(sex);
		dos.writeUTF(score);
		dos.writeUTF(level);
		dos.writeUTF(star);
		dos.writeUTF(gold);
		dos.writeUTF(sound);
		dos.writeUTF(vIndex);
		dos.writeUTF(lIndex);
		dos.writeUTF(bIndex);
		
		// DataOutputStream writes straight through and closing a ByteArrayOutputStream has no
		// effect, so toByteArray still returns every byte.
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
	
	private Collocate deserializeC(byte[] data) throws IOException{	 
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		Collocate collocate = new Collocate(dis.readUTF(),dis.readUTF(),dis.readUTF());
		bais.close();
		dis.close();
		return collocate;
	}
	
	protected byte[] serializeC(String nameStr,
			String scoreStr,String playerStr) throws IOException{
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeUTF(nameStr);
		dos.writeUTF(scoreStr);
		dos.writeUTF(playerStr);

		
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
	
	/**
	 * Compares only the first UTF string, the stored name; any read failure gives false.
	 */
	protected static boolean matches(byte[] data,String userName) throws IOException{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		try{
			return dis.readUTF().equals(userName);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
}
