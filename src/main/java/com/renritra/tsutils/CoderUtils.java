/*
 * Converts card data between encodings: comma-separated decimal byte lists become uppercase hex,
 * int and char arrays become bytes or digit strings, and several methods build framed byte
 * messages. All framing methods use one layout: a fixed header byte, a length byte equal to the
 * payload length plus one, the payload as character codes, and a final byte folded from all
 * earlier bytes through JNIAndroid.crc8main. Every method is static and stands alone except for
 * small helpers such as char2ASCII and int2Byte.
 */
package com.renritra.tsutils;

import com.renritra.jni.JNIAndroid;

import java.lang.reflect.Array;

public class CoderUtils {
	/**
	 * Only int2string assigns this shared field; convertASCII(int[]), convertCardASCII and
	 * int2String declare their own local sBuilder instead.
	 */
	private static StringBuilder sBuilder = null;

	public static int hexToDEC(String str){
		// Throws NumberFormatException for text that is not hex within int range, e.g. "1A" gives
		// 26.
		return Integer.valueOf(str, 16);
	}

	public static String cardHex(String cardid){
		StringBuffer buffer = new StringBuffer();
		String[] cardArray = cardid.split("[,]");
		String[] cardHexArr = new String[cardArray.length];
		int els;
		for (int i = 0; i < cardArray.length; i++) {
			els = Integer.parseInt(cardArray[i]);
			// Each decimal entry keeps only its low 8 bits and is not zero-padded, so "10,255,3"
			// gives "A", "FF" and "3" and the result "AFF3".
			cardHexArr[i] = Integer.toString(els & 0xff, 16).toUpperCase();
		}
		for (int i = 0; i < cardHexArr.length; i++) {
			buffer.append(cardHexArr[i]);
		}
		return buffer.toString();
	}

	public static String[] parserCardID(String cardid){
		String[] cardArray = cardid.split("[,]");
		String[] cardHexArr = new String[cardArray.length];
		int els;
		for (int i = 0; i < cardArray.length; i++) {
			els = Integer.parseInt(cardArray[i]);
			cardHexArr[i] = Integer.toString(els & 0xff, 16).toUpperCase();
		}
		String[] lid = new String[6];
		String[] cardTYPE = new String[2];
		// Needs at least eight entries, otherwise this size is negative; with ten entries lid
		// takes 0–5, cardID takes 6–7 and cardTYPE takes 8–9.
		String[] cardID = new String[cardArray.length - 8];
		System.arraycopy(cardHexArr, 0, lid, 0, lid.length);
		System.arraycopy(cardHexArr, cardHexArr.length - 2, cardTYPE, 0, cardTYPE.length);
		System.arraycopy(cardHexArr, 6, cardID, 0, cardID.length);
		String[] result = {arrayToString(lid), arrayToString(cardID), arrayToString(cardTYPE)};
		return result;

	}


	public static String arrayToString(String[] array){
		StringBuffer buffer = new StringBuffer();
		for (String els : array) {
			buffer.append(els);
		}
		return buffer.toString();
	}

	public static String encodeHex(int integer) {
		StringBuffer buf = new StringBuffer(2);
		// Masks to the low byte and pads values below 0x10, so 10 gives "0A" and 300 (low byte 44)
		// gives "2C".
		if ((integer & 0xff) < 0x10)
			buf.append("0");
		buf.append(Integer.toString(integer & 0xff, 16));
		return buf.toString().toUpperCase();
	}

	public static String int2string(int[] array) {
		sBuilder = new StringBuilder();
		// Skips the first element and the last two and joins the rest with commas, then drops the
		// trailing comma, e.g. [9,1,2,3,7,8] gives "1,2,3"; with fewer than four elements nothing
		// is appended and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
		for (int i = 1; i < array.length - 2; i++) {
			sBuilder.append(array[i] + ",");
		}
		sBuilder.deleteCharAt(sBuilder.length() - 1);
		return sBuilder.toString();
	}

	public static byte[] int2Byte(int[] array) {
		byte resultByte[] = new byte[array.length];
		for (int i = 0; i < array.length; i++) {
			// The hex round trip keeps values from 0 to 0x7fffffff and the cast keeps the low 8
			// bits, so 300 becomes 44; a negative value has an eight-digit hex form beyond
			// parseInt's range and throws NumberFormatException.
			resultByte[i] = (byte) Integer.parseInt(Integer.toHexString(array[i]).toLowerCase(), 16);
		}
		return resultByte;
	}

	public static String toHexString(byte b) {

		String ret = "";
		// Masking with 0xFF turns a signed byte such as -1 into 255, so the result is "FF" and not
		// a sign-extended form.
		String hex = Integer.toHexString(b & 0xFF);
		if (hex.length() == 1) {
			hex = '0' + hex;
		}
		ret += hex.toUpperCase();
		return ret;
	}

	public static int char2ASCII(char c) {
		// Returns the UTF-16 code unit, which is above 127 for non-ASCII characters.
		return (int) c;
	}

	public static int[] string2ASCII(String s) {
		int[] asciiArray;
		// Null and empty input give null, not an empty array.
		if (s == null || "".equals(s)) {
			return null;
		}
		char[] chars = s.toCharArray();
		asciiArray = new int[chars.length];
		for (int i = 0; i < chars.length; i++) {
			asciiArray[i] = char2ASCII(chars[i]);
		}
		return (asciiArray);
	}

	public static byte[] string2HexASCII(String s) {
		int[] asciiArray;
		if (s == null || "".equals(s)) {
			return null;
		}
		char[] chars = s.toCharArray();
		asciiArray = new int[chars.length];
		for (int i = 0; i < chars.length; i++) {
			asciiArray[i] = char2ASCII(chars[i]);
		}		
		// Characters above 255 keep only their low 8 bits through int2Byte.
		return int2Byte(asciiArray);
	}

	public static byte[] convertASCII(int[] intArray) {
		StringBuilder sBuilder = new StringBuilder();
		// Skips the first element and the last two and appends each value's decimal digits with no
		// separator, so [0,12,3,0,0] becomes "123".
		for (int i = 1; i < intArray.length - 2; i++) {
			sBuilder.append(intArray[i]);
		}
		String card = sBuilder.toString();
		char[] card_char = card.toCharArray();
		// For "123" the frame is six bytes: 0xa6, 4, '1', '2', '3' and the folded value.
		byte[] cardByte = new byte[card_char.length + 3];
		cardByte[0] = (byte) 0xa6;
		// Counts payload plus one and is cast to byte, so payloads of 127 characters or more wrap
		// to negative values.
		cardByte[1] = (byte) (card_char.length + 1);
		for (int i = 0; i < card_char.length; i++) {
			cardByte[i + 2] = (byte) char2ASCII(card_char[i]);
		}
		byte crc8 = 0;
		// Folds every byte except the last slot, starting from 0, so the header and length byte
		// are covered too.
		for (int i = 0; i < cardByte.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, cardByte[i]);
		}
		cardByte[cardByte.length - 1] = crc8;
		return cardByte;
	}

	public static byte[] convertCardASCII(int[] intArray) {
		StringBuilder sBuilder = new StringBuilder();
		// Unlike convertASCII(int[]) this takes every element; the frame built afterwards is the
		// same.
		for (int i = 0; i < intArray.length; i++) {
			sBuilder.append(intArray[i]);
		}
		String card = sBuilder.toString();
		char[] card_char = card.toCharArray();
		byte[] cardByte = new byte[card_char.length + 3];
		cardByte[0] = (byte) 0xa6;
		cardByte[1] = (byte) (card_char.length + 1);
		for (int i = 0; i < card_char.length; i++) {
			cardByte[i + 2] = (byte) char2ASCII(card_char[i]);
		}
		byte crc8 = 0;
		for (int i = 0; i < cardByte.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, cardByte[i]);
		}
		cardByte[cardByte.length - 1] = crc8;
		return cardByte;
	}

	public static String int2String(int[] array) {
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			sBuilder.append(array[i]);
		}
		return sBuilder.toString();
	}

	public static byte[] convertASCII(String cardid) {
		// Frames the string's characters directly; an empty string gives a three-byte frame with
		// length byte 1.
		char[] card_char = cardid.toCharArray();
		byte[] cardByte = new byte[card_char.length + 3];
		cardByte[0] = (byte) 0xa6;
		cardByte[1] = (byte) (card_char.length + 1);
		for (int i = 0; i < card_char.length; i++) {
			cardByte[i + 2] = (byte) char2ASCII(card_char[i]);
		}
		byte crc8 = 0;
		for (int i = 0; i < cardByte.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, cardByte[i]);
		}
		cardByte[cardByte.length - 1] = crc8;
		return cardByte;
	}

	public static byte[] convertGoodsASCII(String cardid) {
		char[] card_char = cardid.toCharArray();
		byte[] cardByte = new byte[card_char.length + 3];
		// Same frame as convertASCII(String), with header 0xa8 instead of 0xa6.
		cardByte[0] = (byte) 0xa8;
		cardByte[1] = (byte) (card_char.length + 1);
		for (int i = 0; i < card_char.length; i++) {
			cardByte[i + 2] = (byte) char2ASCII(card_char[i]);
		}
		byte crc8 = 0;
		for (int i = 0; i < cardByte.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, cardByte[i]);
		}
		cardByte[cardByte.length - 1] = crc8;
		return cardByte;
	}

	public static byte[] convertFastASCIIF11() {
		// Fixed three-byte message with no computed trailing byte.
		byte[] cardByte = new byte[3];
		cardByte[0] = (byte) 0xa9;
		cardByte[1] = (byte) 0x01;
		cardByte[2] = (byte) 0x02;
		return cardByte;
	}

	public static int[][] spitArray(int[] array) {
		int[] dimensions = { 2, 19 };
		// Always 2 by 19; row 0 gets the first half and row 1 reads from index 19, so only input
		// lengths 0, 1 and 37 to 39 stay in bounds, e.g. 38 elements split as 0–18 and 19–37.
		int[][] result = (int[][]) Array.newInstance(int.class, dimensions);
		for (int i = 0; i < array.length / 2; i++) {
			result[0][i] = array[i];
		}
		for (int i = 0; i < array.length / 2; i++) {
			result[1][i] = array[i + 19];
		}
		return result;
	}

	public static byte[] int6_2Byte(int[] array) {
		byte[] resultByte = null;
		// Needs at least five elements; temp only sizes the result, which holds half of length
		// minus five bytes.
		int[] temp = new int[array.length - 5];
		System.arraycopy(array, 1, temp, 0, array.length - 5);
		resultByte = new byte[temp.length / 2];
		for (int i = 0; i < resultByte.length; i++) {
			// Each output byte reads a pair as base-6 digits from index 1 onward, so
			// [x,2,3,4,5,a,b,c,d,e] gives 2*6+3=15 and 4*6+5=29.
			resultByte[i] = (byte) Integer.parseInt(Integer.toHexString(array[i * 2 + 1] * 6 + array[i * 2 + 2]).toLowerCase(), 16);
		}
		return resultByte;
	}

	public static String int6_2String(int[] array) {
		StringBuilder builder = new StringBuilder();
		// Skips the first element and the last four and concatenates the rest as decimal digits
		// with no separator.
		for (int i = 1; i < array.length - 4; i++) {
			builder.append(array[i]);
		}
		return builder.toString();
	}
}
