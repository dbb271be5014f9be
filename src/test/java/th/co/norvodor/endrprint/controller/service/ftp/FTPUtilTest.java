/*
 * Runs FTPUtil's uploads, downloads, listings, deletes and folder creation against an Apache
 * FtpServer started fresh for each test on a free local port. The server's user has write
 * permission and a home folder in a temporary directory. A server path such as /in/a.txt is
 * therefore the file root/in/a.txt on disk and can be checked directly, while local holds the
 * files sent and received. The server is stopped after every test, and the rule removes the
 * temporary folders.
 */
package th.co.norvodor.endrprint.controller.service.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FTPUtil against a real FTP server on this machine, user "printer" with home folder root.
 */
public class FTPUtilTest {

	private static final String HOST = "127.0.0.1";
	private static final String USER = "printer";
	/**
	 * The same credentials are registered with the server below; tests pass a different password
	 * to check a failed login.
	 */
	private static final String PASSWORD = "secret";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Created and started in startServer and stopped in stopServer, one server per test.
	 */
	private FtpServer server;
	/**
	 * The port the server actually bound, read after start because the listener asks for port 0.
	 */
	private int port;
	private File root;
	private File local;

	@Before
	public void startServer() throws Exception {
		root = folder.newFolder("root");
		local = folder.newFolder("local");
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress(HOST);
		// Port 0 picks a free port, so the test needs no fixed one.
		listenerFactory.setPort(0);
		serverFactory.addListener("default", listenerFactory.createListener());
		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(root.getPath());
		// Write permission is needed by the upload, mkdir and delete tests.
		user.setAuthorities(Arrays.asList(new WritePermission()));
		serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		serverFactory.getUserManager().save(user);
		server = serverFactory.createServer();
		server.start();
		// Read after start, so it returns the bound port rather than 0.
		port = serverFactory.getListener("default").getPort();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private File localFile(String name, String content) throws Exception {
		File file = new File(local, name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/**
	 * FTPUtil's uploads return before the server has confirmed the transfer, so a file the server
	 * writes is polled for its content (five seconds at most) before it is asserted.
	 */
	private static void assertWritten(String expected, File file) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// Keeps waiting while the file is missing or its content differs, polling every 20 ms
		// until the deadline.
		while (!(file.isFile() && expected.equals(read(file))) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// Reads once more after the loop, so a timeout fails with the actual content or a
		// missing-file error.
		assertEquals(expected, read(file));
	}

	@Test
	public void putsIntoANewFolderAndGetsBack() throws Exception {
		// The instance putFile takes a remote name and a target folder, /in, that does not exist
		// yet; the static putFile takes a full remote path and a stream.
		assertTrue(new FTPUtil().putFile(HOST, port, USER, PASSWORD, "a.txt", localFile("a.txt", "first").getPath(), "/in"));
		assertTrue(FTPUtil.putFile(HOST, port, USER, PASSWORD, "/in/b.txt", new ByteArrayInputStream("second".getBytes("UTF-8"))));
		assertWritten("first", new File(root, "in/a.txt"));
		assertWritten("second", new File(root, "in/b.txt"));

		File copy = new File(local, "copy.txt");
		// getFile saves to a local path, while getFileToStream writes the remote text into a
		// Writer.
		assertTrue(FTPUtil.getFile(HOST, port, USER, PASSWORD, "/in/a.txt", copy.getPath()));
		assertEquals("first", read(copy));

		StringWriter out = new StringWriter();
		FTPUtil.getFileToStream(HOST, port, USER, PASSWORD, "/in/b.txt", out);
		assertEquals("second", out.toString());
	}

	@Test
	public void listsDeletesAndMakesFolders() throws Exception {
		FTPUtil.mkdir(HOST, port, USER, PASSWORD, "/out");
		// mkdir is checked on disk rather than through a return value.
		assertTrue(new File(root, "out").isDirectory());
		// Written straight into the server's folder, so the listing sees a file that FTPUtil did
		// not upload.
		Files.write(new File(root, "out/x.pdf").toPath(), "x".getBytes("UTF-8"));

		List<String> lines = FTPUtil.listFile(HOST, port, USER, PASSWORD, "/out");
		assertEquals(1, lines.size());
		// listFile gives raw listing lines, of which only the ending is checked, while listAllFile
		// gives full remote paths.
		assertTrue(lines.get(0).endsWith("x.pdf"));
		assertEquals(Arrays.asList("/out/x.pdf"), FTPUtil.listAllFile(HOST, port, USER, PASSWORD, "/out"));

		assertTrue(FTPUtil.deleteFile(HOST, port, USER, PASSWORD, "/out/x.pdf"));
		assertFalse(new File(root, "out/x.pdf").exists());
		// A second delete of the same file reports false.
		assertFalse(FTPUtil.deleteFile(HOST, port, USER, PASSWORD, "/out/x.pdf"));
	}

	@Test
	public void movesSeveralFilesEachWay() throws Exception {
		String[] files = { localFile("p1.txt", "one").getPath(), localFile("p2.txt", "two").getPath() };
		// All local files go into one remote folder, /many, each under its own file name.
		assertTrue(new FTPUtil().putMultipleFile(HOST, port, USER, PASSWORD, "/many", files));
		// Waits for the last file only; p1 is checked after the download below.
		assertWritten("two", new File(root, "many/p2.txt"));

		File target = new File(local, "target");
		assertTrue(target.mkdir());
		File stale = new File(target, "stale.txt");
		Files.write(stale.toPath(), "old".getBytes("UTF-8"));
		// getMultipleFile empties the local target folder first, so the stale file is gone, then
		// saves each remote file under its own name.
		assertTrue(FTPUtil.getMultipleFile(HOST, port, USER, PASSWORD, new String[] { "/many/p1.txt", "/many/p2.txt" }, target.getPath()));
		assertFalse(stale.exists());
		assertEquals("one", read(new File(target, "p1.txt")));
		assertEquals("two", read(new File(target, "p2.txt")));
	}

	@Test
	public void aWrongPasswordGivesFalse() throws Exception {
		// Each call reports the failed login by its failure value: false for the boolean methods
		// and null for listFile.
		assertFalse(FTPUtil.getFile(HOST, port, USER, "wrong", "/in/a.txt", new File(local, "none.txt").getPath()));
		assertFalse(new FTPUtil().putFile(HOST, port, USER, "wrong", "a.txt", localFile("a.txt", "first").getPath(), "/in"));
		assertNull(FTPUtil.listFile(HOST, port, USER, "wrong", "/"));
	}
}
