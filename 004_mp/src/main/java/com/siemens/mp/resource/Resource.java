package com.siemens.mp.resource;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class provides access to resources such as resource bundles,
 * animations, icons and special characters.
 */
public class Resource {

	/**
	 * Returns a menu/widget string.
	 * 
	 * @param text Menu or widget string ID
	 * @return menu/widget string (null on error)
	 */
	public static String getMenuText(String text) {
		// Every ID yields null here, whether known, unknown or null. Callers must treat null as
		// the error result, not as an empty string.
		return null;
	}

	/**
	 * Returns a localized string.
	 * 
	 * @param text localized text string ID
	 * @return localized text string (null on error)
	 */
	public static String getLocalizedText(String text) {
		// Like getMenuText, this returns null for every input, so each lookup needs a null check
		// before use.
		return null;
	}

	/**
	 * Returns a bitmap.
	 * 
	 * @param bitmapName name of the bitmap resource
	 * @return image (null on error)
	 */
	public static Image getBitmap(String bitmapName) throws java.io.IOException {
		// The signature declares IOException, but this body never throws it and returns null for
		// any name. Callers need both the catch and a null check.
		return null;
	}

	/**
	 * Returns an animation.
	 * 
	 * @param animationName name of the animation resource
	 * @return image (null on error)
	 */
	public static Image[] getAnimation(String animationName) throws java.io.IOException {
		// The result is null rather than an empty array, so looping over it without a null check
		// throws NullPointerException.
		return null;
	}

	// Identifiers of keys.
	public static final int CK_ICON_OK = 1;
	/**
	 * Key icon IDs run from 1 to 18 with no gaps. No key uses 0.
	 */
	public static final int CK_ICON_CAMERA = 2;
	public static final int CK_ICON_CANCEL = 3;
	public static final int CK_ICON_ACPT_MAKE_CALL = 4;
	public static final int CK_ICON_MENU = 5;
	public static final int CK_ICON_ZOOM = 6;
	public static final int CK_ICON_PLAY = 7;
	public static final int CK_ICON_PAUSE = 8;
	public static final int CK_ICON_CALCULATOR = 9;
	public static final int CK_ICON_CHANGE = 10;
	public static final int CK_ICON_EDIT = 11;
	public static final int CK_ICON_INSERT = 12;
	public static final int CK_ICON_OPTIONS = 13;
	public static final int CK_ICON_RECORD = 14;
	public static final int CK_ICON_SAVE = 15;
	public static final int CK_ICON_SEND = 16;
	public static final int CK_ICON_STOP = 17;
	public static final int CK_ICON_VIEW = 18;

	/**
	 * Returns the character for a center key icon.
	 * 
	 * @param iconNumber id of logical key
	 * @return a character
	 */
	public static native char getCenterKeyIcon(int iconNumber);

	// IDs of special characters for text formatting.
	public static final int SPEC_CHAR_FORMAT_BOLD_ON = 0;
	/**
	 * Format IDs start at 0 and come in ON/OFF pairs. The even ID switches a style on and the next
	 * odd ID switches it off, e.g. 2 and 3 for underline.
	 */
	public static final int SPEC_CHAR_FORMAT_BOLD_OFF = 1;
	public static final int SPEC_CHAR_FORMAT_UNDERLINE_ON = 2;
	public static final int SPEC_CHAR_FORMAT_UNDERLINE_OFF = 3;

	/**
	 * Returns a special character.
	 * 
	 * @param characterId id of a special character
	 * @return a character
	 */
	public static char getSpecialCharacter(int characterId) {
		// The result is '\0' for every ID, so the return value cannot tell a known ID from an
		// unknown one.
		return '\0';
	}

	// IDs of colors.
	public static final int COLOR_BODYTEXT = 100;
	/**
	 * Color IDs run from 100 to 157 without gaps, 58 values in all. This keeps them apart from the
	 * 0-based special-character and image-set IDs.
	 */
	public static final int COLOR_BODYBACKGROUND = 101;
	public static final int COLOR_HEADLINETEXT = 102;
	public static final int COLOR_HEADLINEBACKGROUND = 103;
	public static final int COLOR_HEADLINEMENULEVEL = 104;
	public static final int COLOR_SOFTKEYTEXT = 105;
	public static final int COLOR_SOFTKEYBACKGROUND = 106;
	public static final int COLOR_INACTIVETEXT = 107;
	public static final int COLOR_INACTIVEBACKGROUND = 108;
	public static final int COLOR_DESCRIPTORTEXT1 = 109;
	public static final int COLOR_ENTRYTEXT1 = 110;
	public static final int COLOR_DESCRIPTORTEXT2 = 111;
	public static final int COLOR_ENTRYTEXT2 = 112;
	public static final int COLOR_DESCRIPTORTEXT3 = 113;
	public static final int COLOR_ENTRYTEXT3 = 114;
	public static final int COLOR_SELECTIONTEXT = 115;
	public static final int COLOR_SELECTIONBACKGROUND = 116;
	public static final int COLOR_SELECTIONFRAME = 117;
	public static final int COLOR_SELECTIONFRAMESHADOW = 118;
	public static final int COLOR_LISTTEXT = 119;
	public static final int COLOR_LISTBACKGROUND = 120;
	public static final int COLOR_HEADLINESEPARATOR = 121;
	public static final int COLOR_HIGHLIGHTEDTEXT = 122;
	public static final int COLOR_HIGHLIGHTEDBACKGROUND = 123;
	public static final int COLOR_MARKEDTEXT = 124;
	public static final int COLOR_MARKEDBACKGROUND = 125;
	public static final int COLOR_CURSOR = 126;
	public static final int COLOR_SCROLLBARSLIDER = 127;
	public static final int COLOR_SCROLLBARBAR = 128;
	public static final int COLOR_POPUPBODYTEXT = 129;
	public static final int COLOR_POPUPBODYBACKGROUND = 130;
	public static final int COLOR_POPUPHEADLINETEXT = 131;
	public static final int COLOR_POPUPHEADLINEBACKGROUND = 132;
	public static final int COLOR_POPUPFRAME = 133;
	public static final int COLOR_POPUPFRAMESHADOW = 134;
	public static final int COLOR_POPUPSELECTIONTEXT = 135;
	public static final int COLOR_POPUPSELECTIONBACKGROUND = 136;
	public static final int COLOR_POPUPHEADLINESEPARATOR = 137;
	public static final int COLOR_PROGRESSBARBACKGROUND = 138;
	public static final int COLOR_PROGRESSBARFILLING = 139;
	public static final int COLOR_PROGRESSBARBORDER = 140;
	public static final int COLOR_PICTOGRAMBORDER = 141;
	public static final int COLOR_PICTOGRAMFILLING = 142;
	public static final int COLOR_PICTOGRAMSHADOW = 143;
	public static final int COLOR_PICTOGRAMBACKGROUND = 144;
	public static final int COLOR_ORGEVENTNORMALBACKGROUND = 145;
	public static final int COLOR_ORGEVENTSPECIALBACKGROUND = 146;
	public static final int COLOR_ORGEVENTBIRTHDAYBACKGROUND = 147;
	public static final int COLOR_ORGBACKGROUND = 148;
	public static final int COLOR_ORGSEPARATOR = 149;
	public static final int COLOR_ORGEVENTCOLLIDING = 150;
	public static final int COLOR_ORGWEEKDAYTEXT = 151;
	public static final int COLOR_ORGCURRENTDAYTEXT = 152;
	public static final int COLOR_LINKTEXT = 153;
	public static final int COLOR_LINKFOLLOWEDTEXT = 154;
	public static final int COLOR_EDITORVIEWTEXT = 155;
	public static final int COLOR_EDITORINPUTTEXT = 156;
	public static final int COLOR_ICONMENUBACKGROUND = 157;

	/**
	 * Gets a color.
	 * 
	 * @param colorId id of color
	 * @return rgb value of color
	 */
	public static native int getColor(int colorId);

	// IDs of image sets.
	public static final int IMAGE_DWIDGET_HEADLINE_STANDARD = 0;
	/**
	 * Image-set IDs run from 0 to 16 and overlap the special-character IDs. An ID only has meaning
	 * together with the method it is passed to.
	 */
	public static final int IMAGE_DWIDGET_HEADLINE_FULLSCREEN = 1;
	public static final int IMAGE_DWIDGET_BODY = 2;
	public static final int IMAGE_DWIDGET_BODY_TABVIEW = 3;
	public static final int IMAGE_DWIDGET_SOFTKEY_STANDARD = 4;
	public static final int IMAGE_DWIDGET_SOFTKEY_FULLSCREEN = 5;
	public static final int IMAGE_DWIDGET_POPUP_OPTIONS = 6;
	public static final int IMAGE_DWIDGET_POPUP_FEEDBACK = 7;
	public static final int IMAGE_BASICMENUDWIDGET_SELECTIONLENS = 8;
	public static final int IMAGE_PREVIEWLISTDWIDGET_SELECTIONLENS_2LINES = 9;
	public static final int IMAGE_PREVIEWLISTDWIDGET_SELECTIONLENS_3LINES = 10;
	public static final int IMAGE_ICONMENUDWIGET_SELECTIONLENS = 11;
	public static final int IMAGE_SEARCHDWIDGET_BACKGROUND = 12;
	public static final int IMAGE_EDITOR_QUICKACCESS_FIELD_BACKGROUND = 13;
	public static final int IMAGE_PROGRESSBAR = 14;
	public static final int IMAGE_TABVIEWDWIDGET_TAB_BACKGROUND_ACTIVE = 15;
	public static final int IMAGE_TABVIEWDWIDGET_TAB_BACKGROUND_INACTIVE = 16;

	/**
	 * Gets an image.
	 * 
	 * @param imageSet ID of image set
	 * @return image (null on error).
	 */
	public static Image getBackgroundImage(int imageSet) {
		// Every image set yields null, whether in range or not.
		return null;
	}

}
