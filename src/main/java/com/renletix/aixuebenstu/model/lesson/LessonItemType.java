/*
 * Maps a lesson item's numeric type code to the icon a view shows for it, and in one variant also
 * to a background shape. Both setLessonType overloads read item.getItemType() and walk an if/else
 * chain against the int codes declared here, then write drawables into the views passed in. For
 * GAME items they also check item.getGameType() against LessonGameType codes to pick a sub-icon.
 * The methods hold no state and return nothing, so their only effect is on the given views, and a
 * code that matches no branch leaves those views as they were.
 */
package com.renletix.aixuebenstu.model.lesson;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renletix.aixuebenstu.R;

public class LessonItemType {

	/**
	 * Type codes compared with == against LessonItem.getItemType(). Each value must stay distinct,
	 * because the if/else chains below stop at the first match and a duplicate would hide the
	 * later branch. The codes run 0 to 15 with no gaps, and a new type needs a branch in both
	 * overloads or it gets no icon.
	 */
	public static final int TEXT=0;             //文本
	public static final int VIDEO=1;            //视频
	public static final int RESOURCE=2;         //资源
	public static final int MINDMAP=3;          //导图
	public static final int EXAM=4;             //考试
	public static final int QUESTIONNAIRE=5;    //问卷
	public static final int DISCUSS=6;          //讨论
	public static final int PICTURE=7;          //图库
	public static final int QUESTION=8;         //提问
	public static final int HOMEWORK=9;         //作业
	public static final int TEST=10;             //测验
	public static final int GAME=11;             //游戏
	public static final int EBOOK=12;           //电子书
	public static final int AI=13;              //AI
	public static final int SEARCH_QUESTION=14;   //搜题
	public static final int AI_MARK=15;   //AI批改


	/**
	 * Sets only the icon. The chain is checked in source order, which differs from numeric order
	 * (QUESTIONNAIRE before EXAM, QUESTION before PICTURE), but since each code is distinct the
	 * order does not change the result. An item type outside 0–15 matches nothing, so imgIcon
	 * keeps whatever drawable it had, which matters if the same ImageView is reused for another
	 * item. item must be non-null, since its getter is called for every branch tested.
	 */
	public static void setLessonType(Context context,ImageView imgIcon,LessonItem item){
		if(item.getItemType()==LessonItemType.TEXT){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_txt));
		}else if(item.getItemType()==LessonItemType.VIDEO){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_video));
		}else if(item.getItemType()==LessonItemType.RESOURCE){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_resource));
		}else if(item.getItemType()==LessonItemType.MINDMAP){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_mindmap));
		}else if(item.getItemType()==LessonItemType.QUESTIONNAIRE){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_questionnaire));
		}else if(item.getItemType()==LessonItemType.EXAM){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_exam));
		}else if(item.getItemType()==LessonItemType.DISCUSS){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_discuss));
		}else if(item.getItemType()==LessonItemType.QUESTION){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_question));
		}else if(item.getItemType()==LessonItemType.PICTURE){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_picture));
		}else if(item.getItemType()==LessonItemType.HOMEWORK){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_homework));
		}else if(item.getItemType()==LessonItemType.TEST){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_test));
		}else if(item.getItemType()==LessonItemType.GAME){
			// The category icon is set first as the default, so a game item whose getGameType()
			// matches none of the six sub-types below still gets a game icon; the CATEGORY branch
			// then sets the same drawable again.
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_category));
			// The game type is only consulted once the item type is GAME; every other item type
			// ignores it.
			if(item.getGameType()==LessonGameType.CATEGORY){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_category));
			}else if(item.getGameType()==LessonGameType.TRUEFALSE){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_true_false));
			}else if(item.getGameType()==LessonGameType.SUPERCATEGORY){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_super_category));
			}else if(item.getGameType()==LessonGameType.FILLBLANK){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_fill_blank));
			}else if(item.getGameType()==LessonGameType.GROUPCOMPETITION){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_group_competition));
			}else if(item.getGameType()==LessonGameType.CHOICE){
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_game_choice));
			}
		}else if(item.getItemType()==LessonItemType.EBOOK){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_ebook));
		}else if(item.getItemType()==LessonItemType.AI){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_ai));
		}else if(item.getItemType()==LessonItemType.SEARCH_QUESTION){
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.lesson_sq));
		}else if(item.getItemType()==LessonItemType.AI_MARK){
			// AI_MARK (15) uses ai_mark_1 here, while the two-view overload uses ai_mark for the
			// same code.
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ai_mark_1));
		}
	}
	
	/**
	 * Sets a rounded background on llLessonType and an icon on imgIcon. Each branch writes the
	 * background before the icon, and the two views are set together, so a matched type never
	 * leaves a stale background under a new icon. Backgrounds are shared across types: for
	 * example, TEXT, QUESTION and HOMEWORK all use the yellow shape, so the background alone does
	 * not identify a type. As with the icon-only overload, an unmatched code changes neither view.
	 */
	public static void setLessonType(Context context,LinearLayout llLessonType,ImageView imgIcon,LessonItem item){
		if(item.getItemType()==LessonItemType.TEXT){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenzi));
		}else if(item.getItemType()==LessonItemType.VIDEO){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_red);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_shipin));
		}else if(item.getItemType()==LessonItemType.RESOURCE){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));
		}else if(item.getItemType()==LessonItemType.MINDMAP){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_daotu));
		}else if(item.getItemType()==LessonItemType.QUESTIONNAIRE){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_green);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenjuan));
		}else if(item.getItemType()==LessonItemType.EXAM){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_kaoshi));
		}else if(item.getItemType()==LessonItemType.DISCUSS){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other1);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_taolun));
		}else if(item.getItemType()==LessonItemType.QUESTION){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_tiwen));
		}else if(item.getItemType()==LessonItemType.PICTURE){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_paizhao));
		}else if(item.getItemType()==LessonItemType.HOMEWORK){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_zuoye));
		}else if(item.getItemType()==LessonItemType.TEST){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_celian));
		}else if(item.getItemType()==LessonItemType.GAME){
			// The game default is the other3 background with the cjfl icon, and it is kept when
			// getGameType() matches none of the branches below. SUPERCATEGORY reuses the cjfl icon
			// but swaps in the red background, while CATEGORY replaces the icon with qwfl.
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
			if(item.getGameType()==LessonGameType.CATEGORY){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other3);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwfl));
			}else if(item.getGameType()==LessonGameType.TRUEFALSE){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_orange_full);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_pddc));
			}else if(item.getGameType()==LessonGameType.SUPERCATEGORY){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_red);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
			}else if(item.getGameType()==LessonGameType.FILLBLANK){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_green);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_xctk));
			}else if(item.getGameType()==LessonGameType.GROUPCOMPETITION){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_fzjz));
			}else if(item.getGameType()==LessonGameType.CHOICE){
				llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
				imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwxz));
			}
		}else if(item.getItemType()==LessonItemType.EBOOK){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));
		}else if(item.getItemType()==LessonItemType.AI){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_ai));
		}else if(item.getItemType()==LessonItemType.SEARCH_QUESTION){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_sq));
		}else if(item.getItemType()==LessonItemType.AI_MARK){
			llLessonType.setBackgroundResource(R.drawable.shape_rectcircle_red);
			imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ai_mark));
		}
	}
}
