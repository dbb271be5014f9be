/*
 * Province form that loads id, abbreviation and description from a ResultSet row and adds an
 * isProvincial string the bean lacks.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import java.sql.ResultSet;
import java.sql.SQLException;

import th.co.norvodor.endrprint.model.bean.master.EndrProvincialBean;

public class EndrProvincialForm extends EndrProvincialBean {

	/**
	 * JDBC column labels match without regard to case, so upper-case columns work too;
	 * SQLException reaches the caller unwrapped.
	 */
	public void setProvincialData(ResultSet rs) throws SQLException {
		//  PROVINCIAL_ID, PROVINCIAL_ABBR, PROVINCIAL_DESC 
		
		this.setProvincialId(rs.getBigDecimal("provincial_id"));
		this.setProvincialAbbr(rs.getString("provincial_abbr"));
		this.setProvincialDesc(rs.getString("provincial_desc"));
	}

	/**
	 * @return the isProvincial
	 */
	public String getIsProvincial() {
		return isProvincial;
	}

	/**
	 * @param isProvincial
	 *            the isProvincial to set
	 */
	public void setIsProvincial(String isProvincial) {
		this.isProvincial = isProvincial;
	}

	/**
	 * Starts as null, and setProvincialData never sets it.
	 */
	private String isProvincial;
}
