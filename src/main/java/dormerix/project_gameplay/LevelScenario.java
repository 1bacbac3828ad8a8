/*
 * Reads a level script from a text file into header values and an ordered list of BugData entries,
 * then releases those entries one at a time as game time passes. Each non-empty line holds two
 * integers separated by a space. The first line sets level time and chimney count, the second sets
 * the two life timings, and every later line becomes a BugData. GetNearestType reports the due
 * entry and stages the next index, and UpdateCurrentIndex commits it.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LevelScenario 
{
	public Vector m_arrData;
	public int m_nCurrentIndex, m_nNewIndex;
	
	public int m_nLevelTime;
	public int m_nLevelChimneys;
	public int m_nInitTimeLife;
	public int m_nNextTimeLife;
	
	public LevelScenario() 
	{		
		
	}
	
	/**
	 * Returns 1 on success. It returns 0 when the file opens neither locally nor by URL, reading
	 * fails, the first line is empty, or a non-empty line has no space. On that last failure,
	 * m_arrData keeps the entries read so far. A non-numeric field makes Integer.parseInt throw
	 * NumberFormatException out of the method.
	 */
	public int Load(String szFileNameTXT)
	{
		// Load data from text file
		m_arrData = new Vector();
				
		Vector vStrings = new Vector();
		try
		{
			InputStream is = FileManager.OpenFile(szFileNameTXT);
			if (is==null)
				is = FileManager.OpenURLFile(szFileNameTXT);
			if (is==null)
				return 0;			
			int c;
			StringBuffer strBuffer = new StringBuffer();
			// Each byte read becomes one char, so the text is treated as single-byte characters.
			while( (c = is.read()) != -1)				
				strBuffer.append((char)c);
			is.close();
			String str_line;
			StringBuffer str = new StringBuffer();
			for (int i=0; i<strBuffer.length(); i++)
			{
				c = strBuffer.charAt(i);					
				// Blank lines are kept in vStrings, so list indexes match the file's line
				// positions.
				if (c != '\r' && c != '\n')
				{
					str.append((char)c);
				}
				else
				{
					str_line = str.toString();					
					vStrings.addElement(str_line);
					str.delete(0, strBuffer.length());
					// A CR LF pair ends only one line, as does a lone LF or CR.
					if (c == '\r' && i + 1 < strBuffer.length() && strBuffer.charAt(i + 1) == '\n')
						i++;
				}
			}
			// Text after the last line break still forms a line, so a file without a trailing
			// newline loses nothing.
			if (str.length() > 0)
			{
				str_line = str.toString();    		
				vStrings.addElement(str_line);
				str.delete(0, strBuffer.length());  
			}
		}
		catch(IOException e) 
		{
			System.out.println("Error1 FONT reading");
			e.printStackTrace();
		    return 0;
		}
		
		if (vStrings.size()==0 || ((String)vStrings.elementAt(0)).length()==0)
		{
			System.out.println("Error2 FONT reading");
			return 0; 
		}
		int nIndexSpace, nTime, nType;
		BugData bd;
		for (int i=0; i<vStrings.size(); i++) 
			{
				String str = (String)vStrings.elementAt(i);
				if (str.length()==0)
					continue;
				nIndexSpace = str.indexOf(" ");
				if (nIndexSpace<0)
				{
					System.out.println("Error parsing line" + (i+1) + "...");
				    return 0;
				}
				nTime = Integer.parseInt(str.substring(0, nIndexSpace));					
				// Everything after the first space is the second number, e.g. "120 3" gives nTime
				// 120 and nType 3.
				nType = Integer.parseInt(str.substring(nIndexSpace+1));				
				// Header rows are chosen by raw line index, blank lines included. If the second
				// line is blank, m_nInitTimeLife and m_nNextTimeLife stay unchanged, and the third
				// line becomes the first BugData.
				if (i==0)
				{
					m_nLevelTime = nTime;
					m_nLevelChimneys = nType;
				}
				else if (i==1)
				{
					m_nInitTimeLife = nTime;
					m_nNextTimeLife = nType;
				}
				else
				{
					bd = new BugData();
					bd.nTime = nTime;
					bd.nType = nType;
					m_arrData.addElement(bd);
				}
			}				
		m_nCurrentIndex = 0;
		m_nNewIndex = 0;	
		return 1;
	}
	
	void UpdateCurrentIndex()
	{
		m_nCurrentIndex = m_nNewIndex;
	}
	
	/**
	 * Only the entry at m_nCurrentIndex is checked. With entries (5,2),(9,1) and current time 7,
	 * it returns 2 and sets m_nNewIndex to 1, and repeated calls keep returning 2 until
	 * UpdateCurrentIndex commits. It returns -1 when that entry is not yet due or the list is used
	 * up, so an earlier-timed entry placed after a later one waits for it.
	 */
	int GetNearestType(int nCurrentTime)
	{
		int i = m_nCurrentIndex;
		if (i<m_arrData.size())
		{
			BugData bd = (BugData)m_arrData.elementAt(i);	
			if (bd.nTime <= nCurrentTime)
			{
				m_nNewIndex = i+1;
				return bd.nType;
			}
		}
		return -1;
	}
		
}
