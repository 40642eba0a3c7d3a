// Stand-in for the picture feed's server (www.wumii.com), which can't be reached from here: an
// HTTP server on 127.0.0.1 that answers the feed's item pages and images from its own feed.json.
// start() points the JVM's http.proxyHost / http.proxyPort at it, so the app's addresses stay.
package feedserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class FeedServer {
	private static final String ITEMS = "/app/mobile/auto/site/items";
	private static final String IMAGE = "/app/mobile/image/";
	private static FeedServer running;

	private final int pageSize;
	private final JsonObject categories;
	private final HttpServer server;
	/** The address of every request answered, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts the server once, on a free port, and sends the JVM's HTTP traffic to it. */
	public static synchronized FeedServer start() throws IOException {
		if (running == null) {
			running = new FeedServer();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
		return running;
	}

	private FeedServer() throws IOException {
		JsonObject data = JsonParser.parseReader(new InputStreamReader(
				FeedServer.class.getResourceAsStream("/feed.json"), StandardCharsets.UTF_8))
				.getAsJsonObject();
		pageSize = data.get("pageSize").getAsInt();
		categories = data.getAsJsonObject("categories");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/**
	 * The page of category cate that pageMark names (the first where it is null), with the mark of
	 * the next page while there is one. An unknown category or mark gives an empty page.
	 */
	public String items(String cate, String pageMark) {
		JsonArray all = categories.has(cate) ? categories.getAsJsonArray(cate) : new JsonArray();
		int page;
		try {
			page = pageMark == null ? 0 : Integer.parseInt(pageMark);
		} catch (NumberFormatException e) {
			page = -1;
		}
		JsonArray infos = new JsonArray();
		JsonObject module = new JsonObject();
		if (page >= 0) {
			int from = page * pageSize;
			for (int i = from; i < Math.min(from + pageSize, all.size()); i++) {
				infos.add(all.get(i));
			}
			if (from + pageSize < all.size()) {
				module.addProperty("nextPageMark", String.valueOf(page + 1));
			}
		}
		module.add("itemInfos", infos);
		JsonObject root = new JsonObject();
		root.add("readerModule", module);
		return root.toString();
	}

	/** A small PNG whose colour is made from the image and item ids. */
	private static byte[] image(String imageId, String itemId) throws IOException {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color((imageId + "?" + itemId).hashCode() & 0xffffff).getRGB();
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> query = new HashMap<>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		byte[] body;
		if (ITEMS.equals(path)) {
			body = items(query.get("obCateId"), query.get("pageMark")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else if (path.startsWith(IMAGE) && path.indexOf('.', IMAGE.length()) > 0) {
			body = image(path.substring(IMAGE.length(), path.indexOf('.', IMAGE.length())), query.get("i"));
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		requests.add(uri.toString());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
