/*
 * Gathers the classpath resource paths of every image the game loads, as string constants grouped
 * by screen plus static builders for numbered files. Each path starts with a slash, so
 * Image.createImage reads it from the root of the application's resources, and names must match
 * exactly, letter case included. The builders append an index and a suffix to a fixed prefix, and
 * Desplitor calls each one for indices 0 to 9.
 */
package com.melsadex.game.pushbox.util;

public class ImageUrl {
	//menu img
	public static final String player_score = "/menu_img/player_score.jpg";
	/**
	 * Only the MAIN_sound_* and MAIN_select_focus entries of the menu group are loaded by
	 * Desplitor. The others are read by MainCanvas.
	 */
	public static final String MAIN_bg 		= "/menu_img/bg.jpg"; 
	/**
	 * Main menu entries come in pairs, a plain image and a _focus variant of the same item.
	 */
	public static final String MAIN_logo 	= "/menu_img/menu_logo.jpg";
	public static final String MAIN_helplogo 	= "/menu_img/help_logo.jpg";
	public static final String MAIN_collocate  = "/menu_img/collocate.jpg";
	public static final String MAIN_new_gameImg 	  		= "/menu_img/new_gameImg.gif";
	public static final String MAIN_new_gameImg_focus     	= "/menu_img/new_gameImg_focus.gif";
	public static final String MAIN_go_gameImg 	  			= "/menu_img/go_gameImg.gif";
	public static final String MAIN_go_gameImg_focus 		= "/menu_img/go_gameImg_focus.gif";
	public static final String MAIN_helpImg  				= "/menu_img/helpImg.gif";
	public static final String MAIN_helpImg_focus 			= "/menu_img/helpImg_focus.gif";
	public static final String MAIN_soundImg	   			= "/menu_img/soundImg.gif";
	public static final String MAIN_soundImg_focus  		= "/menu_img/soundImg_focus.gif";
	public static final String MAIN_collocateImg 	  		= "/menu_img/collocateImg.gif";
	public static final String MAIN_collocateImg_focus 		= "/menu_img/collocateImg_focus.gif";
	public static final String MAIN_exitImg   				= "/menu_img/exitImg.gif";
	public static final String MAIN_exitImg_focus  			= "/menu_img/exitImg_focus.gif";
	
	/**
	 * MAIN_sound_select points to select_bg.gif, and Desplitor stores it in its select_bg field,
	 * not in a field named after sound_select.
	 */
	public static final String MAIN_sound_bg  				= "/menu_img/sound_bg.gif";
	public static final String MAIN_sound_select 			= "/menu_img/select_bg.gif";
	public static final String MAIN_sound_sure   			= "/menu_img/sound_sure.gif";
	public static final String MAIN_sound_exit   			= "/menu_img/sound_exit.gif";
	public static final String MAIN_select_focus   			= "/menu_img/select_focus.gif";
	
	//room img
	public static final String Room_Bg 					 = "/room_img/room_bg.jpg";
	/**
	 * Room entries live under /room_img, except for the two button backgrounds below.
	 */
	public static final String Room_selectImg 			 = "/room_img/select.gif";
	public static final String Room_selectImg_focus    	 = "/room_img/select_focus.gif";
	public static final String Room_promotion    		 = "/room_img/promotion.gif";
	public static final String Room_promotion_focus      = "/room_img/promotion_focus.gif";
	public static final String Room_gold    			 = "/room_img/gold.gif";
	public static final String Room_arg    	 	  		 = "/room_img/arg.gif";
	public static final String Room_cop    			 	 = "/room_img/cop.gif";
	public static final String Room_boy 	 		 	 = "/room_img/boy.gif";
	public static final String Room_girl 				 = "/room_img/girl.gif";
	/**
	 * These two button backgrounds sit under /level_img, although their names carry the Room
	 * prefix.
	 */
	public static final String Room_level_button_bg  	 = "/level_img/level_button_bg.gif";
	public static final String Room_level_button_focus_bg = "/level_img/level_button_focus_bg.gif";
	public static final String Room_level_up   			 = "/room_img/level_up.gif";
	public static final String Room_level_up_focus 		 = "/room_img/level_up_focus.gif";
	public static final String Room_level_up_nofocus 	 = "/room_img/level_up_nofocus.gif";
	public static final String Room_level_down   		 = "/room_img/level_down.gif";
	public static final String Room_level_down_focus	 = "/room_img/level_down_focus.gif";
	public static final String Room_level_down_nofocus 	 = "/room_img/level_down_nofocus.gif";
	/**
	 * These two file names start with a capital L, unlike the other room images, so renaming the
	 * file without changing this constant breaks loading.
	 */
	public static final String Room_level_up_bg			 = "/room_img/Level_up_bg.gif";
	public static final String Room_level_down_bg		 = "/room_img/Level_down_bg.gif";
	
	//game img
	public static final String Game_gameImg_bg 	  = "/game_img/game_bg.jpg";
	/**
	 * Gameplay images under /game_img; box and boxo are two separate tiles, loaded into
	 * Desplitor's box and boxo fields.
	 */
	public static final String Game_game_top  	 		 = "/game_img/game_top.jpg";
	public static final String Game_game_bottom 		 = "/game_img/game_bottom.gif";
	public static final String Game_game_select 		 = "/game_img/game_select_bg.jpg";
	public static final String Game_wall    		 	 = "/game_img/wall.gif";
	public static final String Game_box    				 = "/game_img/box.gif";
	public static final String Game_boxo    	 	   	 = "/game_img/boxo.gif";
	public static final String Game_aim    	 	  		 = "/game_img/aim.gif";
	public static final String Game_man_up    	 	 	 = "/game_img/man_up.gif";
	public static final String Game_man_down    	 	 = "/game_img/man_down.gif";
	public static final String Game_man_left    	 	 = "/game_img/man_left.gif";
	public static final String Game_man_right    	 	 = "/game_img/man_right.gif";
	public static final String Game_starImg    	 	 	 = "/game_img/star.gif";
	public static final String Game_numImg_bg  = "/game_img/num_bg.gif";
	public static final String Game_alert  = "/game_img/alert.gif";
	public static final String Game_sure  = "/game_img/sure.gif";
	public static final String Game_sure_focus    = "/game_img/sure_focus.gif";
	public static final String Game_cancel   = "/game_img/cancel.gif";
	public static final String Game_cancel_focus  = "/game_img/cancel_focus.gif";
	
	
	/**
	 * Builds /level_img/level{i}.gif, so i=0 gives /level_img/level0.gif. The index is written in
	 * decimal as is, so i=10 gives level10.gif, and nothing limits i to one digit.
	 */
	public static final String Room_level(int i){
		StringBuffer str = new StringBuffer("/level_img/level");
				str.append(i).append(".gif");
		
		return str.toString();
	}
	
	/**
	 * Same prefix with _focus.gif: i=2 gives /level_img/level2_focus.gif.
	 */
	public static final String Room_level_focus(int i){
		StringBuffer str = new StringBuffer("/level_img/level");
				str.append(i).append("_focus.gif");
		
		return str.toString();
	}
	
	/**
	 * Same prefix with _button.gif: i=5 gives /level_img/level5_button.gif.
	 */
	public static final String Room_level_button(int i){
		StringBuffer str = new StringBuffer("/level_img/level");
				str.append(i).append("_button.gif");
		
		return str.toString();
	}
	
	/**
	 * i=5 gives /level_img/level5_button_focus.gif. Together with the three builders above it
	 * shares the /level_img/level prefix, so only the suffix tells the four sets apart.
	 */
	public static final String Room_level_button_focus(int i){
		StringBuffer str = new StringBuffer("/level_img/level");
				str.append(i).append("_button_focus.gif");
		
		return str.toString();
	}
	
	/**
	 * i=7 gives /num_img/select_num7.gif.
	 */
	public static final String Room_select_num(int i){
		StringBuffer str = new StringBuffer("/num_img/select_num");
				str.append(i).append(".gif");
		
		return str.toString();
	}
	
	/**
	 * i=7 gives /num_img/game_num7.gif.
	 */
	public static final String Game_game_num(int i){
		StringBuffer str = new StringBuffer("/num_img/game_num");
				str.append(i).append(".gif");
		
		return str.toString();
	}
	
	/**
	 * i=7 gives /num_img/num7.gif.
	 */
	public static final String Game_numImg(int i){
		StringBuffer str = new StringBuffer("/num_img/num");
				str.append(i).append(".gif");
		
		return str.toString();
	}
	
	/**
	 * Unlike Room_level, this one adds a game_ prefix: i=1 gives /level_img/game_level1.gif.
	 */
	public static final String Game_game_level(int i){
		StringBuffer str = new StringBuffer("/level_img/game_level");
				str.append(i).append(".gif");
		
		return str.toString();
	}
}
