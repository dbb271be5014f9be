/*
 * Extends the JDBC ResultSet contract with paging: page size, page and row counts, moving between
 * pages, and a replaceable list of result rows.
 */
package th.co.norvodor.endrprint.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface Pageable extends ResultSet{

	public int getPageCount();
	public int getPageRowsCount();
	public int getPageSize();
	public void gotoPage(int page);
	public void setPageSize(int pagesize);
	public int getRowsCount();
	public void pageFirst() throws SQLException;
	public void pageLast()throws SQLException;
	public int getCurPage();
	public List getResultList();
	public void setResultList(List list);
	public int getRowsInPage();
}
