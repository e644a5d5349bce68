/*
 * Saves and restores a map from class-name keys to long values as a small XML file. xmlString
 * serializes four fixed keys under a classlist root, createXML writes that text to the app-private
 * file classlist.xml, and readXML parses a file at a fixed absolute path back into a new map. The
 * parsed map is also stored in the maxTimeHashMap field. The write methods take the map as a
 * parameter and leave the field untouched.
 */
package com.renritra.tsutils.xml;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class CreateXml {
	private Context context ;
	private HashMap<String, Long> maxTimeHashMap;

	public CreateXml(Context context) {
		this.context = context;
	}


	/**
	 * All four keys must be present: a missing one makes get return null, toString then throws,
	 * and the catch returns null instead of XML.
	 */
	public String xmlString(HashMap<String, Long> maxTimeHashMap) {
		try {
			StringWriter writerr =new StringWriter();
			XmlPullParserFactory pullpaser =XmlPullParserFactory.newInstance(); 
			XmlSerializer serializer = pullpaser.newSerializer(); 
			serializer.setOutput(writerr); 
			// Writes the XML declaration with UTF-8 encoding and standalone set to true.
			serializer.startDocument("UTF-8", true); 
			serializer.startTag("","classlist");
			serializer.startTag("","com.braveren.service.card.CardService"); 
			serializer.text(maxTimeHashMap.get("com.braveren.service.card.CardService").toString()); 
			serializer.endTag("","com.braveren.service.card.CardService");
			serializer.startTag("","com.braveren.service.card.MemberOfCardService"); 
			serializer.text(maxTimeHashMap.get("com.braveren.service.card.MemberOfCardService").toString()); 
			serializer.endTag("","com.braveren.service.card.MemberOfCardService");
			serializer.startTag("","com.braveren.service.bill.BillPayService"); 
			serializer.text(maxTimeHashMap.get("com.braveren.service.bill.BillPayService").toString()); 
			serializer.endTag("","com.braveren.service.bill.BillPayService");
			serializer.startTag("","com.braveren.service.tools.order.OrderBaseinfoService"); 
			serializer.text(maxTimeHashMap.get("com.braveren.service.tools.order.OrderBaseinfoService").toString()); 
			serializer.endTag("","com.braveren.service.tools.order.OrderBaseinfoService");
			serializer.endTag("","classlist");
			serializer.endDocument(); 
			return writerr.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public  void createXML(HashMap<String, Long> maxTimeHashMap) {
		String str=xmlString(maxTimeHashMap);
		try {
			// MODE_PRIVATE replaces any earlier content; any exception from opening, writing or
			// closing is silently ignored.
			OutputStream output=context.openFileOutput("classlist.xml", Context.MODE_PRIVATE);
			try {
				OutputStreamWriter outporStreamWriter=new OutputStreamWriter(output);
				outporStreamWriter.write(str);
				outporStreamWriter.close();
			} finally {
				output.close();
			}
		} catch (Exception e) {
		}

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public HashMap<String, Long> readXML() {
		try {
			// A new map is built on each call, so it holds only this read's entries; if parsing
			// fails partway, the entries read so far are still returned.
			maxTimeHashMap = new HashMap<String, Long>();
			File temFile = new File("/data/data/com.braveren/files/classlist.xml"); 
			InputStream temInput = new FileInputStream(temFile);
			Document document;
			try {
				document = new SAXReader().read(temInput);
			} finally {
				temInput.close();
			}
			List temList;
			Iterator temIt;
			Element temE;
			String name;
			Long value;
			// Wrapping the root in a one-element list makes the loop run once over its direct
			// children: each element name becomes a key and its text, parsed as a long, the value,
			// with a repeated name keeping the last value.
			temList = Collections.singletonList(document.getRootElement());
			for (Element parent : (List<Element>) temList) {
				temIt = parent.elementIterator();

				while (temIt.hasNext()) {
					temE = (Element) temIt.next();
					name = temE.getName();
					value = Long.parseLong(temE.getText());
					maxTimeHashMap.put(name, value);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxTimeHashMap;
	}

}
