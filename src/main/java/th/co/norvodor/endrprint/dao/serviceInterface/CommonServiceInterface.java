/*
 * Contract for all database access used by the services. Searches return lists, which are empty
 * when nothing matches, and declare Exception. The write methods and getPathFile declare no
 * checked exceptions; the writes report their outcome as a boolean.
 */
package th.co.norvodor.endrprint.dao.serviceInterface;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import th.co.norvodor.endrprint.model.bean.form.Endr900RequestForm;
import th.co.norvodor.endrprint.model.bean.form.data.PrintingDataForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrCodeTabForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrOperidTabForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrPrintServerForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialPrintForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialTeamForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.model.bean.form.master.MstTeamTabForm;
import th.co.norvodor.endrprint.model.bean.master.EndrPrintServerBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialPrintBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialTeamBean;
import th.co.norvodor.endrprint.model.bean.master.MstEndrcodeTabBean;
import th.co.norvodor.endrprint.model.bean.master.MstOperidTabBean;
import th.co.norvodor.endrprint.model.bean.master.MstTeamTabBean;
import th.co.norvodor.endrprint.model.bean.master.WftaskBean;

/**
 * Database access. The ByBean searches filter on the non-null fields of the bean they are given,
 * so a null field matches any value. insertXxx writes the row or replaces the one with the same
 * key; insertXxx and deleteXxx return false when nothing was written.
 */
public interface CommonServiceInterface {

	/**
	 * The user with the depcode of its MST_OPERID_TAB row, or null when nothing matches. The
	 * password is checked only when it is not null.
	 */
	public EndrUserLoginForm searchUserLoginBeanByUserId(String userId, String userPassword) throws Exception;

	/**
	 * Each null argument matches any value. operid, depcode and team are matched against the
	 * user's MST_OPERID_TAB row. Results are ordered by user id.
	 */
	public List<EndrUserLoginForm> searchLstUserLoginBeanFormPkg(String userId, String operid, String depcode, String team) throws Exception;

	/**
	 * The table and columns are those of the type PrintingDataForm inherits from.
	 */
	public List<PrintingDataForm> searchPrintingDataFormPkg(PrintingDataForm form) throws Exception;

	public List<EndrPrintServerForm> searchEndrPrintServerFormPkg(EndrPrintServerForm form) throws Exception;

	/**
	 * Returns the same rows as searchEndrPrintServerFormPkg, typed as beans; an empty form returns
	 * every server.
	 */
	public List<EndrPrintServerBean> searchEndrPrintServerByBean(EndrPrintServerForm form) throws Exception;

	/**
	 * The caller sets SERVER_ID. A row that already holds it has every other column replaced.
	 */
	public boolean insertEndrPrintServer(EndrPrintServerBean bean);

	/**
	 * Returns EndrProvincialForm objects typed as beans.
	 */
	public List<EndrProvincialBean> searchEndrProvincialByBean(EndrProvincialForm form) throws Exception;

	/**
	 * ENDR_PROVINCIAL_PRINT rows with their provincial and print server columns; each argument is
	 * a filter.
	 */
	public List<EndrProvincialPrintForm> searchEndrProvincialPrintByPkg(BigDecimal provincialId, BigDecimal serverId, BigDecimal id) throws Exception;

	/**
	 * The caller assigns ID. The check that a provincial and server pair is not already linked is
	 * done in ENDR400Service, not here.
	 */
	public boolean insertEndrProvincialPrint(EndrProvincialPrintBean bean);

	/**
	 * Deletes by ID alone.
	 */
	public boolean deleteEndrProvincialPrint(EndrProvincialPrintBean bean);

	public List<EndrOperidTabForm> searchMstOperidTabBeanByBean(EndrOperidTabForm form) throws Exception;

	public boolean insertEndrOperidTab(MstOperidTabBean bean);

	public boolean deleteEndrOperidTab(MstOperidTabBean bean);

	public List<EndrCodeTabForm> searchMstCodeTabBeanByBean(EndrCodeTabForm form) throws Exception;

	public boolean insertEndrCodeTab(MstEndrcodeTabBean bean);

	public List<MstTeamTabForm> searchMstTeamTabBeanByBean(MstTeamTabForm form) throws Exception;

	public boolean insertTeamTab(MstTeamTabBean bean);

	/**
	 * Unlike the other searches it takes the bean rather than a form, and the results are
	 * EndrProvincialTeamForm objects.
	 */
	public List<EndrProvincialTeamForm> searchEndrProvincialTeamBeanByBean(EndrProvincialTeamBean bean) throws Exception;

	/**
	 * A bean whose id is the largest in ENDR_PROVINCIAL_TEAM, 0 when the table is empty.
	 */
	public EndrProvincialTeamBean getProvincialTeamMaxId() throws Exception;

	/**
	 * The caller supplies ID; getProvincialTeamMaxId gives the largest ID in use.
	 */
	public boolean insertEndrProvincialTeam(EndrProvincialTeamBean bean);

	/**
	 * Deletes by ID alone.
	 */
	public boolean deleteEndrProvincialTeam(EndrProvincialTeamBean bean);

	/**
	 * The workflow tasks assigned to the BPM teams of the provincial's teams.
	 */
	public List<WftaskBean> searchEndr900Result(Endr900RequestForm form) throws Exception;

	/**
	 * MST_PATH_TXT_FILE_ID (BigDecimal) to PATH_FILE_PRO; empty when the table cannot be read.
	 */
	public Map<BigDecimal, String> getPathFile();
}
