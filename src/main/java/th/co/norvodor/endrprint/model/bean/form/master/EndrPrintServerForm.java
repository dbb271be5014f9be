/*
 * Fills a print-server form from the current row of a JDBC ResultSet by copying each named column
 * into the setter it inherits from EndrPrintServerBean.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import java.sql.ResultSet;

import th.co.norvodor.endrprint.model.bean.master.EndrPrintServerBean;

public class EndrPrintServerForm extends EndrPrintServerBean {
	/**
	 * The caller must already have moved rs onto a row, and the query must select every label read
	 * below.
	 */
	public void setEndrPrintServerData(ResultSet rs) {
		try {
			this.setServerId(rs.getBigDecimal("SERVER_ID"));
			this.setServerName(rs.getString("SERVER_NAME"));
			this.setPrinterName(rs.getString("PRINTER_NAME"));
			this.setIpAddrUat(rs.getString("IP_ADDR_UAT"));
			this.setIpAddrProd(rs.getString("IP_ADDR_PROD"));
			this.setFtpUsername(rs.getString("FTP_USERNAME"));
			this.setFtpPassword(rs.getString("FTP_PASSWORD"));
			this.setFtpDirectory(rs.getString("FTP_DIRECTORY"));
			this.setCreateBy(rs.getString("CREATE_BY"));
			this.setUpdateBy(rs.getString("UPDATE_BY"));
			this.setStatusFlag(rs.getBigDecimal("STATUS_FLAG"));
			this.setCreateDate(rs.getTimestamp("CREATE_DATE"));
			this.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
