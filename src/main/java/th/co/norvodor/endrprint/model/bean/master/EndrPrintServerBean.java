/*
 * Maps one ENDR_PRINT_SERVER row for CommonServiceImp, which finds the table through @Table and
 * each column through the @Column field annotations, @Id first. Jackson writes the two dates
 * through JsonDateSerializer.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import th.co.norvodor.endrprint.util.JsonDateSerializer;

/**
 * Entity for ENDR_PRINT_SERVER, keyed by SERVER_ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_PRINT_SERVER")
public class EndrPrintServerBean implements Serializable {

	/**
	 * Key for the upsert's ON CONFLICT and for delete. ENDR300Service treats null as a new server
	 * and assigns the next id.
	 */
	@Id
	@Column(name = "SERVER_ID")
	private BigDecimal serverId;

	@Column(name = "SERVER_NAME")
	private String serverName;

	@Column(name = "PRINTER_NAME")
	private String printerName;

	/**
	 * Stored beside IP_ADDR_PROD; the provincial print search also selects both.
	 */
	@Column(name = "IP_ADDR_UAT")
	private String ipAddrUat;

	@Column(name = "IP_ADDR_PROD")
	private String ipAddrProd;

	@Column(name = "FTP_USERNAME")
	private String ftpUsername;

	/**
	 * Read and written as plain text like every other column, and also returned by the provincial
	 * print search.
	 */
	@Column(name = "FTP_PASSWORD")
	private String ftpPassword;

	@Column(name = "FTP_DIRECTORY")
	private String ftpDirectory;

	/**
	 * Filled by ENDR300Service only when a server is created; an update writes whatever value the
	 * form carried.
	 */
	@Column(name = "CREATE_BY")
	private String createBy;

	/**
	 * Filled by ENDR300Service only when an existing server is saved.
	 */
	@Column(name = "UPDATE_BY")
	private String updateBy;

	/**
	 * The provincial print search returns this column as PRINTER_STATUS.
	 */
	@Column(name = "STATUS_FLAG")
	private BigDecimal statusFlag;

	/**
	 * prepare binds this as a Timestamp, which keeps the time of day.
	 */
	@Column(name = "CREATE_DATE")
	private Date createDate;

	@Column(name = "UPDATE_DATE")
	private Date updateDate;

	public void setServerId(BigDecimal serverId) {
		this.serverId = serverId;
	}

	public BigDecimal getServerId() {
		return this.serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return this.serverName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getPrinterName() {
		return this.printerName;
	}

	public void setIpAddrUat(String ipAddrUat) {
		this.ipAddrUat = ipAddrUat;
	}

	public String getIpAddrUat() {
		return this.ipAddrUat;
	}

	public void setIpAddrProd(String ipAddrProd) {
		this.ipAddrProd = ipAddrProd;
	}

	public String getIpAddrProd() {
		return this.ipAddrProd;
	}

	public void setFtpUsername(String ftpUsername) {
		this.ftpUsername = ftpUsername;
	}

	public String getFtpUsername() {
		return this.ftpUsername;
	}

	public void setFtpPassword(String ftpPassword) {
		this.ftpPassword = ftpPassword;
	}

	public String getFtpPassword() {
		return this.ftpPassword;
	}

	public void setFtpDirectory(String ftpDirectory) {
		this.ftpDirectory = ftpDirectory;
	}

	public String getFtpDirectory() {
		return this.ftpDirectory;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreateBy() {
		return this.createBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public String getUpdateBy() {
		return this.updateBy;
	}

	public void setStatusFlag(BigDecimal statusFlag) {
		this.statusFlag = statusFlag;
	}

	public BigDecimal getStatusFlag() {
		return this.statusFlag;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * Applies only when Jackson serializes the bean; Gson ignores this annotation.
	 */
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreateDate() {
		return this.createDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getUpdateDate() {
		return this.updateDate;
	}

}
