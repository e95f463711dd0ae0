/*
 * Points a DriveClient at a MockWebServer and checks how its urlHandler turns a drive file into a
 * playable URL. request queues canned bodies and builds a drive whose config names the server, an
 * init path and a password. It then asks for the URL of one file, which arrives asynchronously in
 * the urls queue. Tests poll that queue with a timeout and then inspect what the server received.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.cache.StorageDrive;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DriveUrlTest {
    /**
     * A successful body with two files, used to show which file's url is picked.
     */
    private static final String GOOD = "{\"code\":200,\"data\":{\"files\":[{\"url\":\"http://x/1\"},{\"url\":\"http://x/2\"}]}}";
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> urls = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The server answers in queue order, so a second answer is only used if the handler asks
     * again.
     */
    private void request(String... answers) {
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        StorageDrive drive = new StorageDrive();
        // initPath is given as movies with no slashes, and the file path as dir/a.mp4. The body
        // sent joins them as /movies/dir/a.mp4.
        drive.configJson = "{\"url\":\"" + server.url("/") + "\",\"initPath\":\"movies\",\"password\":\"pw\"}";
        new DriveClient(drive).urlHandler.requestUrl(new DriveFolderFile("a.mp4", "dir/a.mp4"), urls::add);
    }

    @Test
    public void goodAnswerGivesTheFirstFileUrl() throws Exception {
        request(GOOD);
        // Of the two files only the first url is delivered.
        assertEquals("http://x/1", urls.poll(5, TimeUnit.SECONDS));
        okhttp3.mockwebserver.RecordedRequest sent = server.takeRequest();
        assertEquals("POST /api/public/path", sent.getMethod() + " " + sent.getPath());
        assertEquals("{\"path\":\"/movies/dir/a.mp4\",\"password\":\"pw\"}", sent.getBody().readUtf8());
    }

    @Test
    public void otherCodeOrNoFilesGivesNothingAndAsksNoMore() throws Exception {
        request("{\"code\":500}");
        request("{\"code\":200,\"data\":{\"files\":[]}}");
        // Neither a non-200 code nor an empty files list yields a URL. Each call made exactly one
        // request, two in total, so neither case is retried.
        assertNull(urls.poll(1, TimeUnit.SECONDS));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void unreadableAnswerAsksAgain() throws Exception {
        // A body that does not parse makes the handler ask again and deliver from the second
        // answer. No further URL follows, and only two requests reach the server.
        request("garbled", GOOD);
        assertEquals("http://x/1", urls.poll(5, TimeUnit.SECONDS));
        assertNull(urls.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void eachRequestLineReachesTheLog() throws Exception {
        request(GOOD);
        urls.poll(5, TimeUnit.SECONDS);
        // Both the request line and the response line of the call appear in LogManager's log, the
        // first behind the HTML prefix shown.
        String log = LogManager.getInstance().getLog();
        assertTrue(log, log.contains("<p>HttpLog=====><br/></p>--> POST " + server.url("/api/public/path")));
        assertTrue(log, log.contains("<-- 200 OK " + server.url("/api/public/path")));
    }
}
