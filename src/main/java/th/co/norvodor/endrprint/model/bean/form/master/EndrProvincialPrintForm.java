package th.co.norvodor.endrprint.model.bean.form.master;

import java.math.BigDecimal;
import java.sql.ResultSet;

import th.co.norvodor.endrprint.model.bean.master.EndrProvincialPrintBean;

/**
 * Extends EndrProvincialPrintBean with provincial and print server columns, so one query row that
 * carries all of them fills a single object.
 */
public class EndrProvincialPrintForm extends EndrProvincialPrintBean {

	/**
	 * These fields are filled only by setEndrProvincialPrintData or by their setters.
	 */
	private String provincialDesc;
	private String provincialAbbr;
	private String serverName;
	private String printerName;
	/**
	 * Both the UAT and the production address are kept, and this class does not choose between
	 * them.
	 */
	private String ipAddrUat;
	private String ipAddrProd;
	private String ftpUsername;
	private String ftpPassword;
	private String ftpDirectory;
	/**
	 * A numeric status read with getBigDecimal stays null when the column is SQL NULL.
	 */
	private BigDecimal printerStatus;

	/**
	 * The query must select every label read below. A read that fails is thrown to the caller as a
	 * RuntimeException.
	 */
	public void setEndrProvincialPrintData(ResultSet rs) {
		
		try {
			// setId, setProvincialId and setServerId come from the parent bean. The other setters
			// write fields declared in this class.
			this.setId(rs.getBigDecimal("ID"));
			this.setProvincialId(rs.getBigDecimal("PROVINCIAL_ID"));
			this.setProvincialDesc(rs.getString("PROVINCIAL_DESC"));
			this.setProvincialAbbr(rs.getString("PROVINCIAL_ABBR"));
			this.setServerId(rs.getBigDecimal("SERVER_ID"));
			this.setServerName(rs.getString("SERVER_NAME"));
			this.setPrinterName(rs.getString("PRINTER_NAME"));
			this.setIpAddrUat(rs.getString("IP_ADDR_UAT"));
			this.setIpAddrProd(rs.getString("IP_ADDR_PROD"));
			this.setFtpUsername(rs.getString("FTP_USERNAME"));
			this.setFtpPassword(rs.getString("FTP_PASSWORD"));
			this.setFtpDirectory(rs.getString("FTP_DIRECTORY"));
			this.setPrinterStatus(rs.getBigDecimal("PRINTER_STATUS"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the provincialDesc
	 */
	public String getProvincialDesc() {
		return provincialDesc;
	}

	/**
	 * @param provincialDesc
	 *            the provincialDesc to set
	 */
	public void setProvincialDesc(String provincialDesc) {
		this.provincialDesc = provincialDesc;
	}

	/**
	 * @return the provincialAbbr
	 */
	public String getProvincialAbbr() {
		return provincialAbbr;
	}

	/**
	 * @param provincialAbbr
	 *            the provincialAbbr to set
	 */
	public void setProvincialAbbr(String provincialAbbr) {
		this.provincialAbbr = provincialAbbr;
	}

	/**
	 * @return the printerName
	 */
	public String getPrinterName() {
		return printerName;
	}

	/**
	 * @param printerName
	 *            the printerName to set
	 */
	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	/**
	 * @return the ipAddrUat
	 */
	public String getIpAddrUat() {
		return ipAddrUat;
	}

	/**
	 * @param ipAddrUat
	 *            the ipAddrUat to set
	 */
	public void setIpAddrUat(String ipAddrUat) {
		this.ipAddrUat = ipAddrUat;
	}

	/**
	 * @return the ipAddrProd
	 */
	public String getIpAddrProd() {
		return ipAddrProd;
	}

	/**
	 * @param ipAddrProd
	 *            the ipAddrProd to set
	 */
	public void setIpAddrProd(String ipAddrProd) {
		this.ipAddrProd = ipAddrProd;
	}

	/**
	 * @return the ftpUsername
	 */
	public String getFtpUsername() {
		return ftpUsername;
	}

	/**
	 * @param ftpUsername
	 *            the ftpUsername to set
	 */
	public void setFtpUsername(String ftpUsername) {
		this.ftpUsername = ftpUsername;
	}

	/**
	 * @return the ftpPassword
	 */
	public String getFtpPassword() {
		return ftpPassword;
	}

	/**
	 * @param ftpPassword
	 *            the ftpPassword to set
	 */
	public void setFtpPassword(String ftpPassword) {
		this.ftpPassword = ftpPassword;
	}

	/**
	 * @return the ftpDirectory
	 */
	public String getFtpDirectory() {
		return ftpDirectory;
	}

	/**
	 * @param ftpDirectory
	 *            the ftpDirectory to set
	 */
	public void setFtpDirectory(String ftpDirectory) {
		this.ftpDirectory = ftpDirectory;
	}

	/**
	 * @return the printerStatus
	 */
	public BigDecimal getPrinterStatus() {
		return printerStatus;
	}

	/**
	 * @param printerStatus
	 *            the printerStatus to set
	 */
	public void setPrinterStatus(BigDecimal printerStatus) {
		this.printerStatus = printerStatus;
	}

}
