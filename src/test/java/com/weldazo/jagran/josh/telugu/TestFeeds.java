/*
 * JUnit rule giving each test a temporary folder served by a StubServer that is set as the JVM's
 * HTTP proxy, so the app's requests to the feed host are answered from files. writeFeed writes RSS
 * items into that folder. waitFor pumps the main looper while background work finishes. The proxy
 * properties are process-wide, which is why after() clears them.
 */
package com.weldazo.jagran.josh.telugu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Test rule: the stub server on a temporary folder as the app's HTTP proxy for each test, the
 * feeds written into it, and a wait for the app's background work.
 */
final class TestFeeds extends ExternalResource {

	/**
	 * The feed base mirrors the folder layout made in before(); the image is served from the
	 * copied launcher icon.
	 */
	static final String FEEDS = "http://feeds.example/rss/CA/MobileContent/";
	static final String IMAGE = "http://feeds.example/img/a.png";

	Path folder;
	StubServer server;

	@Override
	protected void before() throws IOException {
		// The folders mirror the URL paths so the server maps a request path to a file; the server
		// gets port 0 and the real port is read back with getPort for the proxy setting.
		folder = Files.createTempDirectory("feeds");
		Files.createDirectories(folder.resolve("rss/CA/MobileContent"));
		Files.createDirectories(folder.resolve("img"));
		Files.copy(Paths.get("src/main/res/drawable/ic_launcher.png"), folder.resolve("img/a.png"));
		server = new StubServer(0, folder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
	}

	/** Writes a feed of items "Title 1" to "Title n"; the last one has no body image. */
	void writeFeed(String file, int n) throws IOException {
		// Every item gets a thumbnail, and all but the last get an enclosure image: with n = 2,
		// item 1 has one and item 2 has none. The media namespace is declared for the thumbnail
		// element.
		StringBuilder rss = new StringBuilder("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
				+ "<channel><title>Channel</title><link>http://feeds.example/</link>");
		for (int i = 1; i <= n; i++) {
			rss.append("<item><title>Title ").append(i).append("</title><link>http://m.news.example/").append(i)
					.append("</link><pubDate>0").append(i).append(" Dec 2026 GMT</pubDate><description><![CDATA[<p>Body ")
					.append(i).append("</p>]]></description><media:thumbnail url=\"").append(IMAGE).append("\"/>")
					.append(i < n ? "<enclosure url=\"" + IMAGE + "\" type=\"image/png\"/>" : "").append("</item>");
		}
		Files.write(folder.resolve("rss/CA/MobileContent/" + file), rss.append("</channel></rss>").toString()
				.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	protected void after() {
		// Stopping the server and clearing the proxy keeps later tests from routing through a dead
		// port.
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The looper is idled before each check so results posted from background threads land
		// first; the 20 ms sleep lets those threads run, and after ten seconds an AssertionError
		// fails the test.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
