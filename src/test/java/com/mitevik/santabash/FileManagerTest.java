/*
 * Serves a level file that the assets lack from a local HTTP server and points FileManager at it.
 * LevelScenario must parse it, and must return 0 for a file served nowhere. Then an asset is
 * opened through OpenFileUpper.
 */
package com.mitevik.santabash;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import dormerix.project_gameplay.LevelScenario;
import dormerix.system.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
	@Test
	public void aLevelTheAssetsLackComesFromTheServerAndUpperCaseNamesOpen() throws Exception {
		Robolectric.buildActivity(AppActivity.class).setup();
		// First line: time 45000 ms and 6 chimneys; second line: initial time life 2500; the two
		// lines after it are the scenario's data entries.
		byte[] level = "45000 6\n2500 20\n1000 3\n1800 0\n".getBytes("UTF-8");
		// Port 0 lets the system pick a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/31.txt", exchange -> {
			exchange.sendResponseHeaders(200, level.length);
			OutputStream out = exchange.getResponseBody();
			out.write(level);
			out.close();
		});
		server.start();
		try {
			FileManager.m_szURL = "http://127.0.0.1:" + server.getAddress().getPort();
			LevelScenario scenario = new LevelScenario();
			assertEquals(1, scenario.Load("/31.txt"));
			assertEquals(45000, scenario.m_nLevelTime);
			assertEquals(6, scenario.m_nLevelChimneys);
			assertEquals(2500, scenario.m_nInitTimeLife);
			assertEquals(2, scenario.m_arrData.size());
			// No context serves /32.txt, so the server answers 404 and Load gives 0.
			assertEquals(0, new LevelScenario().Load("/32.txt"));
		} finally {
			server.stop(0);
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFileUpper("/assets.txt")));
		assertEquals("Where", reader.readLine().split(" ")[0]);
	}
}
