/*
 * Loads every image the menus, level selection and game screens draw, once, into public fields of
 * a lazily created singleton that other code reads directly. The private constructor runs the
 * three init methods. Each fetches paths from ImageUrl through ImageUtil, so a missing resource
 * leaves its field null rather than failing. Numbered images live in ten-slot arrays where slot i
 * holds the picture for digit or level i. The init methods are public, and calling one again
 * reloads and replaces its group of fields.
 */
package com.melsadex.game.pushbox.util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Desplitor {
	/**
	 * Shared large plain system font, created when the class loads and independent of the image
	 * loading.
	 */
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	static Desplitor me;
	
	public Image sound_bg;
	public Image select_bg;
	public Image sound_sure;
	public Image sound_exit;
	public Image select_focus;
	
	public Image selectImg;
	public Image selectImg_focus;
	public Image promotion;
	public Image promotion_focus;
	public Image gold;
	public Image arg;
	public Image cop;
	public Image boy;
	public Image girl; 
	public Image level_button_bg;
	public Image level_button_focus_bg;
	public Image[] level;
	public Image[] level_focus;
	public Image[] level_button;
	public Image[] level_button_focus;
	public Image level_up;
	public Image level_up_focus;
	public Image level_up_nofocus;
	public Image level_down;
	public Image level_down_focus;
	public Image level_down_nofocus;
	public Image level_up_bg;
	public Image level_down_bg;
	public Image[] select_num;
	
	public Image game_bg;
	public Image gameImg_bg;
	public Image game_top;
	public Image player_score;
	public Image game_bottom;
	public Image game_select;
	public Image wall;
	public Image box;
	public Image boxo;
	public Image aim;
	public Image man_up;
	public Image man_down;
	public Image man_left;
	public Image man_right;
	public Image starImg;
	public Image[] game_num;
	public Image[] numImg;
	public Image[] game_level;
	public Image numImg_bg;
	public Image alert;
	public Image sure;
	public Image sure_focus;
	public Image cancel;
	public Image cancel_focus;
	
	/**
	 * The first call does all the image loading, so it is the slow one; later calls return the
	 * same object.
	 */
	public static Desplitor getInstance(){
		if(me == null){
			me = new Desplitor();
		}
		return me;
	}
	
	private Desplitor(){
		initMenuImg();
		initGameImg();
		initSoundImg();
	}
	
	/**
	 * Sound dialog images; the constructor runs this group last, after the menu and game groups.
	 */
	public void initSoundImg(){
		sound_bg 	  = ImageUtil.getImage(ImageUrl.MAIN_sound_bg);
		select_bg	  = ImageUtil.getImage(ImageUrl.MAIN_sound_select);
		sound_sure 	  = ImageUtil.getImage(ImageUrl.MAIN_sound_sure);
		sound_exit 	  = ImageUtil.getImage(ImageUrl.MAIN_sound_exit);
		select_focus  = ImageUtil.getImage(ImageUrl.MAIN_select_focus);
	}
	
	public void initMenuImg(){
		selectImg    	 = ImageUtil.getImage(ImageUrl.Room_selectImg);
		selectImg_focus = ImageUtil.getImage(ImageUrl.Room_selectImg_focus);
		promotion        = ImageUtil.getImage(ImageUrl.Room_promotion); 
		promotion_focus  = ImageUtil.getImage(ImageUrl.Room_promotion_focus);
		gold    	     = ImageUtil.getImage(ImageUrl.Room_gold);
		arg    	 		 = ImageUtil.getImage(ImageUrl.Room_arg);
		cop    	 		 = ImageUtil.getImage(ImageUrl.Room_cop);
		boy 	 		 = ImageUtil.getImage(ImageUrl.Room_boy);
		girl    	 	 = ImageUtil.getImage(ImageUrl.Room_girl);
		level_button_focus_bg = ImageUtil.getImage(ImageUrl.Room_level_button_focus_bg);
		level_button_bg      = ImageUtil.getImage(ImageUrl.Room_level_button_bg);
		
		// Slot i of each array holds the file built for i. For example, i=3 loads
		// /level_img/level3.gif into level[3] and /level_img/level3_focus.gif into level_focus[3].
		level = new Image[10];
		level_focus = new Image[10];
		level_button = new Image[10];
		level_button_focus = new Image[10];
		for(int i=0; i<10; i++){
			level[i] = ImageUtil.getImage(ImageUrl.Room_level(i));
			level_focus[i] = ImageUtil.getImage(ImageUrl.Room_level_focus(i));
			level_button[i] = ImageUtil.getImage(ImageUrl.Room_level_button(i));
			level_button_focus[i] = ImageUtil.getImage(ImageUrl.Room_level_button_focus(i));
		}
		
		level_up 			= ImageUtil.getImage(ImageUrl.Room_level_up);
		level_up_focus 	 	= ImageUtil.getImage(ImageUrl.Room_level_up_focus);
		level_up_nofocus 	= ImageUtil.getImage(ImageUrl.Room_level_up_nofocus);
		level_down 			= ImageUtil.getImage(ImageUrl.Room_level_down);
		level_down_focus 	= ImageUtil.getImage(ImageUrl.Room_level_down_focus);
		level_down_nofocus 	= ImageUtil.getImage(ImageUrl.Room_level_down_nofocus);
		level_up_bg			= ImageUtil.getImage(ImageUrl.Room_level_up_bg);
		level_down_bg		= ImageUtil.getImage(ImageUrl.Room_level_down_bg);
		
		// select_num[m] comes from /num_img/select_num{m}.gif, for m from 0 to 9.
		select_num    		= new Image[10];
		for(int m=0; m<10; m++){
			select_num[m] = ImageUtil.getImage(ImageUrl.Room_select_num(m));
		}
		
	}
	
	public void initGameImg(){
		// game_bg uses the room background path, and player_score below uses a menu_img path,
		// although both are loaded here with the game images.
		game_bg   		 = ImageUtil.getImage(ImageUrl.Room_Bg);
		gameImg_bg 	 = ImageUtil.getImage(ImageUrl.Game_gameImg_bg);
		game_top  		 = ImageUtil.getImage(ImageUrl.Game_game_top);
		player_score     = ImageUtil.getImage(ImageUrl.player_score);
		game_bottom 	 = ImageUtil.getImage(ImageUrl.Game_game_bottom);
		game_select  	 = ImageUtil.getImage(ImageUrl.Game_game_select);
		wall    		 = ImageUtil.getImage(ImageUrl.Game_wall);
		box    			 = ImageUtil.getImage(ImageUrl.Game_box);
		boxo    	     = ImageUtil.getImage(ImageUrl.Game_boxo);
		aim    	 		 = ImageUtil.getImage(ImageUrl.Game_aim);
		man_up    	 	 = ImageUtil.getImage(ImageUrl.Game_man_up);
		man_down    	 = ImageUtil.getImage(ImageUrl.Game_man_down);
		man_left    	 = ImageUtil.getImage(ImageUrl.Game_man_left);
		man_right    	 = ImageUtil.getImage(ImageUrl.Game_man_right);
		starImg    	 	 = ImageUtil.getImage(ImageUrl.Game_starImg);
		// These are three ten-slot digit sets from different files: game_num from game_num{i}.gif
		// and numImg from num{i}.gif, both under /num_img, and game_level from
		// /level_img/game_level{i}.gif.
		game_num 		 = new Image[10];
		for(int i=0; i<10; i++){
			game_num[i] = ImageUtil.getImage(ImageUrl.Game_game_num(i));
		}
		
		numImg = new Image[10];
		for(int i=0; i<10; i++){
			numImg[i] = ImageUtil.getImage(ImageUrl.Game_numImg(i));
		}
		
		game_level = new Image[10];
		for(int i=0; i<10; i++){
			game_level[i] = ImageUtil.getImage(ImageUrl.Game_game_level(i));
		}
		
		numImg_bg 		 = ImageUtil.getImage(ImageUrl.Game_numImg_bg);
		alert 			 = ImageUtil.getImage(ImageUrl.Game_alert);
		sure 			 = ImageUtil.getImage(ImageUrl.Game_sure);
		sure_focus       = ImageUtil.getImage(ImageUrl.Game_sure_focus);
		cancel     	     = ImageUtil.getImage(ImageUrl.Game_cancel);
		cancel_focus     = ImageUtil.getImage(ImageUrl.Game_cancel_focus);
	}
}
