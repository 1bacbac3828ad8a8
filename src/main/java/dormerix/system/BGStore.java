/*
 * Wraps one app-private file of the activity held in InternalStorage as either a read or a write
 * stream. Open it through a factory, use the stream, then close it. A store holds only the stream
 * its factory opened, so the other getter returns null.
 */
package dormerix.system;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A named store: one app-private file read or written through a Data stream.
 */
public class BGStore {
	private DataInputStream m_InStream = null;
	private DataOutputStream m_OutStream = null;

	/**
	 * Null when there is no such store yet.
	 */
	public static BGStore openStoreToRead(String szName) {
		try {
			// A missing file gives null before any open is tried, so absence is a null result, not
			// an exception.
			if (!InternalStorage.m_AppActivity.getFileStreamPath(szName).exists())
				return null;
			BGStore store = new BGStore();
			store.m_InStream = new DataInputStream(InternalStorage.m_AppActivity.openFileInput(szName));
			return store;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Replaces the store of that name.
	 */
	public static BGStore openStoreToWrite(String szName) {
		try {
			BGStore store = new BGStore();
			store.m_OutStream = new DataOutputStream(InternalStorage.m_AppActivity.openFileOutput(szName, Context.MODE_PRIVATE));
			return store;
		} catch (IOException e) {
			return null;
		}
	}

	public DataInputStream getInStream() {
		return m_InStream;
	}

	public DataOutputStream getOutStream() {
		return m_OutStream;
	}

	/**
	 * Closes whichever stream was opened; only one is ever set, so a failure on one close skips
	 * nothing that matters.
	 */
	public void close() throws IOException {
		if (m_InStream != null)
			m_InStream.close();
		if (m_OutStream != null)
			m_OutStream.close();
	}
}
