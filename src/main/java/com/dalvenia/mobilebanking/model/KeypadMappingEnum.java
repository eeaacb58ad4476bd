/*
 * Maps numeric key ids to the text each keypad key inserts. The ids are grouped by hundreds:
 * digits in the 100s, lowercase letters in the 200s, uppercase in the 300s, symbols in the 400s,
 * space and control keys in the 500s, and tip percentages in the 600s. A static table built once
 * gives fast lookup by id, while lookup by text scans the constants in declaration order.
 */
package com.dalvenia.mobilebanking.model;

import android.util.SparseArray;

public enum KeypadMappingEnum {
	
	KEY0(100,"0"),KEY1(101,"1"),KEY2(102,"2"),KEY3(103,"3"),KEY4(104,"4"),
	KEY5(105,"5"),KEY6(106,"6"),KEY7(107,"7"),KEY8(108,"8"),KEY9(109,"9"),
	KEY00(110,"00"),
	
	KEYA_LC(200,"a"),KEYB_LC(201,"b"),KEYC_LC(202,"c"),KEYD_LC(203,"d"),KEYE_LC(204,"e"),
	KEYF_LC(205,"f"),KEYG_LC(206,"g"),KEYH_LC(207,"h"),KEYI_LC(208,"i"),KEYJ_LC(209,"j"),
	KEYK_LC(210,"k"),KEYL_LC(211,"l"),KEYM_LC(212,"m"),KEYN_LC(213,"n"),KEYO_LC(214,"o"),
	KEYP_LC(215,"p"),KEYQ_LC(216,"q"),KEYR_LC(217,"r"),KEYS_LC(218,"s"),KEYT_LC(219,"t"),
	KEYU_LC(220,"u"),KEYV_LC(221,"v"),KEYW_LC(222,"w"),KEYX_LC(223,"x"),KEYY_LC(224,"y"),
	KEYZ_LC(225,"z"),
	KEYA_UC(300,"A"),KEYB_UC(301,"B"),KEYC_UC(302,"C"),KEYD_UC(303,"D"),KEYE_UC(304,"E"),
	KEYF_UC(305,"F"),KEYG_UC(306,"G"),KEYH_UC(307,"H"),KEYI_UC(308,"I"),KEYJ_UC(309,"J"),
	KEYK_UC(310,"K"),KEYL_UC(311,"L"),KEYM_UC(312,"M"),KEYN_UC(313,"N"),KEYO_UC(314,"O"),
	KEYP_UC(315,"P"),KEYQ_UC(316,"Q"),KEYR_UC(317,"R"),KEYS_UC(318,"S"),KEYT_UC(319,"T"),
	KEYU_UC(320,"U"),KEYV_UC(321,"V"),KEYW_UC(322,"W"),KEYX_UC(323,"X"),KEYY_UC(324,"Y"),
	KEYZ_UC(325,"Z"),
	
	KEY_SLASH(400,"/"),KEY_BANG(401,"!"),KEY_AT(402,"@"),KEY_HASH(403,"#"),KEY_DOLLAR(404,"$"),
	KEY_PERCENT(405,"%"),KEY_CARET(406,"^"),KEY_AMPERSAND(407,"&"),KEY_ASTERISK(408,"*"),KEY_L_PAREN(409,"("),
	KEY_R_PAREN(410,")"),KEY_MINUS(411,"-"),KEY_PLUS(412,"+"),KEY_QUESTION(413,"?"),KEY_COMMA(414,","),
	KEY_PERIOD(415,"."),
	
	/**
	 * Trash, delete, shift and toggle insert no text, so each has an empty string rather than
	 * null, which keeps getCharacter().equals() from failing in the by-text lookup.
	 */
	KEY_SPACE(500," "), KEY_TRASH(501,""), KEY_DELETE(502,""), KEY_SHIFT(503,""), KEY_TOGGLE(504,""),
	
	KEY_TIP10(600,"10%"),
	KEY_TIP12(601,"12%"),
	KEY_TIP15(602,"15%"),
	KEY_TIP18(603,"18%"),
	KEY_TIP20(604,"20%");
	
	private static SparseArray<KeypadMappingEnum> enumCache;
	static {
		enumCache = new SparseArray<KeypadMappingEnum>();
		for(KeypadMappingEnum keyEnum : KeypadMappingEnum.values()) {
			enumCache.put(keyEnum.getKeyId(), keyEnum);
		}
	}
	
	private int keyId;
	private String character;
	private KeypadMappingEnum(int id, String character) {
		this.keyId = id;
		this.character = character;
	}
	
	public int getKeyId() {
		return keyId;
	}
	public String getCharacter() {
		return character;
	}
	
	/**
	 * Returns null for an id that no key uses, for example 111, which falls between KEY00 (110)
	 * and KEYA_LC (200).
	 */
	public static KeypadMappingEnum getKeypadMappingById(int keyId) {
		return enumCache.get(keyId);
	}
	
	/**
	 * Scans in declaration order and returns the first match, so "" returns KEY_TRASH rather than
	 * delete, shift or toggle; null or unknown text returns null.
	 */
	public static KeypadMappingEnum getKeypadMappingByString(String character) {
		KeypadMappingEnum val = null;
		for(KeypadMappingEnum kme : KeypadMappingEnum.values()) {
			if(kme.getCharacter().equals(character)) {
				val = kme;
				break;
			}
		}
		return val;
	}
	
}
