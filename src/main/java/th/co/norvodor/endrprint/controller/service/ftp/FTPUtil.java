/*
 * Moves files between local storage and an FTP server using the JDK's sun.net.ftp client. Every
 * method takes the connection details, opens its own session through openFtpServer, copies data
 * one byte at a time, and passes the client to closeFtpServer in a finally block. closeFtpServer
 * closes the client on a background thread. Most failures are logged and returned as false or null
 * rather than thrown. The helpers mkdir and deleteFile open extra sessions of their own while the
 * caller's session stays open.
 */
package th.co.norvodor.endrprint.controller.service.ftp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import sun.net.ftp.FtpClient;
import sun.net.ftp.FtpProtocolException;

/**
 * Holds no state. The two instance methods, putFile with a local path and putMultipleFile, need an
 * instance only because they are declared non-static.
 */
public class FTPUtil {
	/**
	 * Connects with a 1000 ms connect timeout and then logs in. Returns the logged-in client, or
	 * closes it and returns null when the server refuses the login. Connection and protocol errors
	 * reach the caller because the catch only rethrows them, so callers both null-check the result
	 * and wrap the call in their own try. A null password throws NullPointerException at
	 * toCharArray.
	 */
	public static FtpClient openFtpServer(String hostname, int port, String username, String password) throws Exception {
		Logger log = Logger.getLogger(FTPUtil.class);
		try {
			// Create a new FtpClient object
			SocketAddress addr = new InetSocketAddress(hostname, port);
			FtpClient ftp = FtpClient.create();
		    ftp.setConnectTimeout(1000);
		    ftp.connect(addr);
			log.info ("FTP Connected " + hostname + " port " + port);

		    log.info ("FTP logging on "+username);
			ftp.login(username, password.toCharArray());
			
			if(!ftp.isLoggedIn()) {
				ftp.close();
				return null;
			}
			log.info ("FTP logged on " + username);
			return ftp;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Does nothing for a null client or one that is not logged in, so finally blocks can call it
	 * even when opening failed. Otherwise close runs on a new thread and this method returns at
	 * once. The success log means only that the thread started; a close error is printed from that
	 * thread and never reported here.
	 */
	public static void closeFtpServer(FtpClient ftp) {
		Logger log = Logger.getLogger(FTPUtil.class);
		try {
			if (ftp!=null && ftp.isLoggedIn()) {
				log.info("close ftp server start...");
	
			    // Close on a separate thread so the caller does not block
			    Thread t = new Thread(new Runnable() {
			         public void run() {                         
			            try {
			            	ftp.close();
			            } catch (Exception e){
			            	e.printStackTrace();
			            }
			         }
			     });
			    
			    t.start();
			    log.info("close ftp server success...");

			} 
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex);
		}
	}
	
	/**
	 * Uploads localFileName into ftpDirectory as remoteFileName. Returns true only after the copy
	 * loop finishes. If the directory change fails, mkdir creates the directory through a second
	 * session and the change is retried once. A failing retry falls to the outer catch and yields
	 * false.
	 */
	public boolean putFile(String hostname, int port, String username, String password, String remoteFileName,
			String localFileName, String ftpDirectory) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		boolean putFileStatus = false;
		try {
			log.info("start putFile to FTP ...");
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if (ftp != null && ftp.isLoggedIn()) {

				try {
					ftp.changeDirectory(ftpDirectory);
				} catch (IOException | FtpProtocolException e) {
					log.info(ftpDirectory+" dose not exist try to create directory......");
					mkdir(hostname, port, username, password, ftpDirectory);
					ftp.changeDirectory(ftpDirectory);
				}
				
				ftp.setBinaryType();
				log.info("uploading file " + localFileName);
				long count = 0;
				// The resources open remote-first, so a missing local file is found only after the
				// remote stream exists. They close in reverse order at the end of the block.
				try (OutputStream out = ftp.putFileStream(remoteFileName);
						DataInputStream input = new DataInputStream(new FileInputStream(localFileName))) {
					int b;
					// read returns -1 only at end of stream, and every data byte comes back as 0
					// to 255, so each byte is copied, including zeros.
					while ((b = input.read()) > -1) {
						out.write(b);
						count++;
					}
				}

				log.info("upload file " + localFileName + "(" + count + ")" + "bytes to " + remoteFileName + " done.");
				log.info("PutFile to FTP Success...");
				putFileStatus = true;
				
			}else {
				log.info("PutFile to FTP Fail...");
				putFileStatus = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		finally {	
		    closeFtpServer(ftp);
		}
		return putFileStatus;
	}
	
	
	/**
	 * Uploads whatever localStream yields into remoteFileName, relative to the login directory
	 * because no directory change is made. After a complete copy, closing the DataInputStream also
	 * closes the caller's stream. Returns false on a refused login or on any exception.
	 */
	public static boolean putFile(String hostname, int port, String username, String password, String remoteFileName,
			InputStream localStream) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return false;
			}
			ftp.setBinaryType();
			log.info("uploading file to " + remoteFileName);
			try (OutputStream out = ftp.putFileStream(remoteFileName)) {
				DataInputStream input = new DataInputStream(localStream);
				int b;
				while ((b = input.read()) > -1) {
					out.write(b);
				}
				input.close();
			}

			log.info("upload file Stream data to " + remoteFileName  + " done.");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return false;
		}
		finally {	
		    closeFtpServer(ftp);
		}
	}

	/**
	 * Downloads remoteFileName into localFileName, creating or overwriting the local file.
	 * getFileStream runs before the FileOutputStream is opened, so a remote failure leaves the
	 * local file untouched. Returns true only after a complete copy.
	 */
	public static boolean getFile(String hostname, int port, String username, String password, String remoteFileName,
			String localFileName) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return false;
			}
			log.info("downloading file " + remoteFileName + " to " + localFileName  + ".");
			ftp.setBinaryType();
			File localFile = new File(localFileName);
			long count = 0;
			try (InputStream telNetInputStream = ftp.getFileStream(remoteFileName);
					BufferedOutputStream bOut = new BufferedOutputStream(new FileOutputStream(localFile))) {
				int b;
				while ((b = telNetInputStream.read()) > -1) {
					bOut.write(b);
					count++;
				}
			}

			log.info("download file " + remoteFileName + "(" + count + ")" + "bytes to " + localFileName  + " done.");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return false;
		}
		finally {	
			closeFtpServer(ftp);
		}
	}
	
	/**
	 * Downloads each named remote file into localPath over one session. An error on one file is
	 * logged and the loop continues, so true means only that login succeeded, not that every file
	 * arrived.
	 */
	public static boolean getMultipleFileForBpgsResult(String hostname, int port, String username, String password, String[] remoteFileName,
			String localPath) 
	{
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return false;
			}
			ftp.setBinaryType();
			InputStream telNetInputStream;
			
			for (int i = 0; i < remoteFileName.length ; i++) {
				try {
					
					String remoteFile =  remoteFileName[i];
					
					log.info("downloading file " + remoteFile );
					telNetInputStream = ftp.getFileStream(remoteFile);
					
					// Takes the text after the last backslash. With no backslash, lastIndexOf
					// gives -1 and substring starts at 0, so the name is used whole. For example,
					// out\run\a.txt is saved as localPath/a.txt.
					String actualFileName = remoteFile.substring(remoteFile.lastIndexOf("\\")+1, remoteFile.length());
					
					log.info("actualFileName : "+actualFileName);
					
					File localFile = new File(localPath + "/" + actualFileName);
					log.info("local file name : "+localPath + "/" + actualFileName);
					long count = 0;
					try (InputStream remoteStream = telNetInputStream;
							BufferedOutputStream bOut = new BufferedOutputStream(new FileOutputStream(localFile))) {
						int b;
						while ((b = remoteStream.read()) > -1) {
							bOut.write(b);
							count++;
						}
					}

					log.info("download file " + remoteFileName[i] + "(" + count + ")" + "bytes to " + localFile.getAbsolutePath() + " done.");
				} catch (Exception e) {
					log.error("Download file " + remoteFileName[i] + " error " + e.getMessage(), e);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return false;
		} finally {
			closeFtpServer(ftp);
		}
	}
	
	/**
	 * Works like getMultipleFileForBpgsResult but splits names on forward slashes, and prepares
	 * localPath first. The preparation step is skipped when localPath is null.
	 */
	public static boolean getMultipleFile(String hostname, int port, String username, String password, String[] remoteFileName,
			String localPath) 
	{
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return false;
			}
			ftp.setBinaryType();
			InputStream telNetInputStream;
			
			if (localPath != null) {
				File inputDir = new File(localPath);
				// When localPath is an existing directory, every plain file directly inside it is
				// deleted first, while subdirectories and their contents stay. Otherwise the
				// directory is created along with any missing parents.
				if (inputDir.isDirectory()) {
					File[] files = inputDir.listFiles();
					for (File file : files) {
						if (file.isFile()) {
							log.info("Deleting file " + file.getAbsolutePath());
							// A failed delete is only logged, so an old file can remain beside the
							// new downloads unless a download of the same name overwrites it.
							boolean delResult = file.delete();
							log.info(" file " + file.getAbsolutePath() + " delete " + ((delResult) ? " success." : "failed."));
						}
					}
				}else {
					inputDir.mkdirs();
				}
			}
			
			for (int i = 0; i < remoteFileName.length ; i++) {
				try {
					String remoteFile =  remoteFileName[i];
					
					log.info("downloading file " + remoteFile );
					telNetInputStream = ftp.getFileStream(remoteFile);
					
					// The name after the last slash becomes the local name. For example,
					// /in/data/b.csv is saved as localPath/b.csv.
					String actualFileName = remoteFile.substring(remoteFile.lastIndexOf("/")+1, remoteFile.length());
					
					log.info("actualFileName : "+actualFileName);
					
					File localFile = new File(localPath + "/" + actualFileName);
					log.info("local file name : "+localPath + "/" + actualFileName);
					long count = 0;
					try (InputStream remoteStream = telNetInputStream;
							BufferedOutputStream bOut = new BufferedOutputStream(new FileOutputStream(localFile))) {
						int b;
						while ((b = remoteStream.read()) > -1) {
							bOut.write(b);
							count++;
						}
					}

					log.info("download file " + remoteFileName[i] + "(" + count + ")" + "bytes to " + localFile.getAbsolutePath() + " done.");
				} catch (Exception e) {
					log.error("Download file " + remoteFileName[i] + " error " + e.getMessage(), e);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return false;
		} finally {
			closeFtpServer(ftp);
		}
	}
	
	/**
	 * Uploads each local file under its own name into remotePath, over one session whose working
	 * directory is changed to remotePath. If that change fails, mkdir creates the directory and
	 * the change is retried. Returns true whenever login and the directory change succeed; failing
	 * files are logged and skipped.
	 */
	public boolean putMultipleFile(String hostname, int port, String username, String password, String remotePath,
			String[] localFileNames) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return false;
			}
			ftp.setBinaryType();
			
			try {
				ftp.changeDirectory(remotePath);
			} catch (IOException | FtpProtocolException e) {
				log.info(remotePath + " dose not exist try to create directory......");
				mkdir(hostname, port, username, password, remotePath);
				ftp.changeDirectory(remotePath);
			}
			
			for (int i = 0; i < localFileNames.length ; i++) {
				try {
					String actualFileName = localFileNames[i];
					log.info("uploading file from " + actualFileName );
					
					File localFile = new File(actualFileName);
					
					// getName drops the local directories, so /tmp/out/x.pdf is uploaded as x.pdf
					// into the current remote directory.
					String remoteFile = localFile.getName(); 
					
					try {
						// Removes any existing remote copy through a separate session before the
						// upload. deleteFile returns false instead of throwing for a missing file,
						// and that result is ignored, so the upload still proceeds.
						this.deleteFile(hostname, port, username, password, remotePath + "/" + remoteFile);
					}catch(Exception e) {
						log.info("delete ftp file error "+e.getMessage(),e);
					}
					long count = 0;
					try (OutputStream out = ftp.putFileStream(remoteFile);
							DataInputStream input = new DataInputStream(new FileInputStream(localFile))) {
						int b;
						while ((b = input.read()) > -1) {
							out.write(b);
							count++;
						}
					}
						log.info("uploaded file " + localFile.getAbsolutePath() + "(" + count + ")" + "bytes to " + remotePath + "/" + remoteFile + " done.");
					
					
				}catch (Exception e) {
					log.error("upload file error "+e.getMessage(),e);
				}
				
			}
			
			
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return false;
		} finally {
			closeFtpServer(ftp);
		}
	}
	
	
	/**
	 * Creates remotePath in a session of its own. Errors are logged, not thrown, so callers learn
	 * of a failure only when their next changeDirectory fails. A refused login leaves ftp null,
	 * and the resulting NullPointerException is logged the same way.
	 */
	public static void mkdir(String hostname, int port, String username, String password, String remotePath) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			ftp = openFtpServer(hostname, port, username, password);
			ftp.makeDirectory(remotePath);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex);
		} finally {
			closeFtpServer(ftp);
		}
	}

	/**
	 * Copies a remote file into a character Writer. Each byte is written as the char of the same
	 * value (0 to 255), so there is no charset decoding. The Writer is neither flushed nor closed
	 * here. Failures, including a refused login, are only logged, and nothing is returned.
	 */
	public static void getFileToStream(String hostname, int port, String username, String password, String remoteFileName,
			Writer out) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.debug("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp!=null && ftp.isLoggedIn()) {
				ftp.setBinaryType();

				InputStream telNetInputStream = ftp.getFileStream(remoteFileName);
				int b;
				long count = 0;
				while ((b = telNetInputStream.read()) > -1) {
					out.write(b);
					count++;
				}
				telNetInputStream.close();

				log.info("download file " + remoteFileName + "(" + count + ")" + "bytes done.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		finally {	
			closeFtpServer(ftp);
		}
	}

	/**
	 * Returns the raw listing lines of the remote path, or null on failure.
	 */
	public static List<String> listFile(String hostname, int port, String username, String password,String remotePath) {
		Logger log = Logger.getLogger(FTPUtil.class);
		List list = null;
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if(ftp==null || !ftp.isLoggedIn()) {
				return null;
			}
			ftp.setBinaryType();
			// The listing lines come back in whatever format the server uses. They are decoded
			// with the platform default charset and stored as-is.
			InputStream telNetInputStream = ftp.list(remotePath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(telNetInputStream));
			String line = null;
			list = new ArrayList();
			
			while((line=reader.readLine()) != null) {
				list.add(line);
			}
			telNetInputStream.close();
			return list;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return null;
		}
		finally {	
			closeFtpServer(ftp);
		}
	}

	/**
	 * Returns remotePath + "/" + the last name element of each name the server lists, or null on
	 * failure.
	 */
	public static List<String> listAllFile(String hostname, int port, String username, String password,String remotePath) {
		Logger log = Logger.getLogger(FTPUtil.class);
		List list = null;
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);

			ftp = openFtpServer(hostname, port, username, password);
			if (ftp == null || !ftp.isLoggedIn()) {
				return null;
			}
			ftp.setBinaryType();
			// nameList asks for bare names. The loop below still normalises each line, because
			// servers may return paths in either slash style.
			InputStream telNetInputStream = ftp.nameList(remotePath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(telNetInputStream));
			String line = null;
			list = new ArrayList();
			
			while ((line = reader.readLine()) != null) {
				String actualFileName = null;
				String realPath = null;
				log.info("line is "+line);
				// Strips everything up to the last backslash, then up to the last forward slash,
				// so both styles reduce to a bare name. For example, dir\sub/a.txt becomes
				// sub/a.txt and then a.txt, while a plain a.txt is kept unchanged.
				if(line.lastIndexOf("\\")>=0) {
					actualFileName = line.substring(line.lastIndexOf("\\")+1, line.length());
				}
				
				if(actualFileName==null) {
					actualFileName=line;
				}
				
				if(actualFileName.lastIndexOf("/")>=0) {
					actualFileName = actualFileName.substring(actualFileName.lastIndexOf("/")+1, actualFileName.length());
				}
				
				log.info("actualFileName is "+actualFileName);

				// The bare name is placed under remotePath exactly as given. A remotePath ending
				// in / therefore gives a double slash, such as /in//a.txt.
				realPath = remotePath + "/" + actualFileName;

				log.info("----Real Path---- : "+realPath);
				list.add(realPath);
			}
			
			telNetInputStream.close();
			return list;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			return null;
		}
		finally {	
			closeFtpServer(ftp);
		}
	}

	/**
	 * Deletes one remote file in its own session and returns true once the server accepts the
	 * request. Any exception, such as a refusal for a missing file, is logged and yields false.
	 */
	public static boolean deleteFile(String hostname, int port, String username, String password,String remoteFileName) {
		Logger log = Logger.getLogger(FTPUtil.class);
		FtpClient ftp = null;
		try {
			log.info("opening ftp server " + hostname + " port " + port);
			log.info("remote file name " + remoteFileName);
			ftp = openFtpServer(hostname, port, username, password);
			// Checks isConnected rather than isLoggedIn. openFtpServer has already returned null
			// for a refused login, so a non-null client here is logged in.
			if (ftp == null||!ftp.isConnected()) {
				return false;
			}
			ftp.setBinaryType();
			ftp.deleteFile(remoteFileName);
			log.info("delete file from remote file "+remoteFileName);
			return true;
		} catch (Exception e) {
			log.error("Delete FTP file error" + e.getMessage(), e);
		} finally {
			closeFtpServer(ftp);
		}
		return false;
	}

	
}
