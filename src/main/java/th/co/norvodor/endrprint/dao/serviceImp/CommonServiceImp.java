/*
 * Reads and writes the print-management tables with plain JDBC. The helpers columns, table and
 * column read the JPA annotations of a bean class. From these, searchByBean, save and delete build
 * SELECT, upsert and DELETE statements, and reader maps rows back onto the @Column fields.
 * Hand-written SQL covers the joined user, provincial-print and workflow-task queries. Every
 * statement is bound by prepare and run by query or update, which open a fresh connection from the
 * static settings and close it before returning.
 */
package th.co.norvodor.endrprint.dao.serviceImp;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.dao.serviceInterface.CommonServiceInterface;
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
 * Plain JDBC over the database named in database.properties; each call opens and closes its own
 * connection. Tables and columns come from the beans' @Table, @Id and @Column annotations.
 */
public class CommonServiceImp implements CommonServiceInterface {

	private static Logger log = Logger.getLogger(CommonServiceImp.class);
	/**
	 * Loaded once by the static block and shared by every instance; getConnection reads the URL,
	 * user and password from it.
	 */
	private static Properties settings = new Properties();

	static {
		// A missing resource or driver class is only logged. The class still loads, and the
		// failure shows only when a connection is first opened.
		try (InputStream in = CommonServiceImp.class.getResourceAsStream("/database.properties")) {
			settings.load(in);
			Class.forName(settings.getProperty("jdbc.driver"));
		} catch (Exception e) {
			log.error(e.toString(), e);
		}
	}

	/**
	 * The LEFT JOIN keeps users with no MST_OPERID_TAB row, giving them a null DEPCODE; a user
	 * with several such rows comes back once per row. WHERE 1 = 1 lets filter always append AND.
	 */
	private static final String USER_SQL = "SELECT u.USER_ID, o.DEPCODE FROM ENDR_USER_LOGIN u"
			+ " LEFT JOIN MST_OPERID_TAB o ON o.USERID = u.USER_ID WHERE 1 = 1";

	/**
	 * The LEFT JOINs keep a link whose provincial or server row is missing, with nulls in those
	 * columns. The server's STATUS_FLAG is exposed as PRINTER_STATUS.
	 */
	private static final String PROVINCIAL_PRINT_SQL = "SELECT pp.ID, pp.PROVINCIAL_ID, p.PROVINCIAL_DESC, p.PROVINCIAL_ABBR,"
			+ " pp.SERVER_ID, s.SERVER_NAME, s.PRINTER_NAME, s.IP_ADDR_UAT, s.IP_ADDR_PROD, s.FTP_USERNAME,"
			+ " s.FTP_PASSWORD, s.FTP_DIRECTORY, s.STATUS_FLAG AS PRINTER_STATUS FROM ENDR_PROVINCIAL_PRINT pp"
			+ " LEFT JOIN ENDR_PROVINCIAL p ON p.PROVINCIAL_ID = pp.PROVINCIAL_ID"
			+ " LEFT JOIN ENDR_PRINT_SERVER s ON s.SERVER_ID = pp.SERVER_ID WHERE 1 = 1";

	/**
	 * The single placeholder is the provincial id. A task is picked when its ASSIGNEEGROUPS equals
	 * the BPM_TEAM of any team linked to that provincial.
	 */
	private static final String ENDR900_SQL = "SELECT w.* FROM WFTASK w WHERE w.ASSIGNEEGROUPS IN"
			+ " (SELECT t.BPM_TEAM FROM MST_TEAM_TAB t JOIN ENDR_PROVINCIAL_TEAM pt ON pt.TEAM = t.TEAM"
			+ " WHERE pt.PROVINCIAL_ID = ?) ORDER BY w.TASKID";

	/**
	 * Maps the row under the cursor. query advances the cursor itself, so a reader must not call
	 * next.
	 */
	private interface RowReader<T> {
		T read(ResultSet rs) throws Exception;
	}

	/**
	 * Shared by both user searches, so any query that uses it must select USER_ID and DEPCODE.
	 */
	private static final RowReader<EndrUserLoginForm> USER_READER = rs -> {
		EndrUserLoginForm form = new EndrUserLoginForm();
		form.setUserId(rs.getString("USER_ID"));
		form.setDepcode(rs.getString("DEPCODE"));
		return form;
	};

	private static final RowReader<EndrPrintServerForm> PRINT_SERVER_READER = rs -> {
		EndrPrintServerForm form = new EndrPrintServerForm();
		form.setEndrPrintServerData(rs);
		return form;
	};

	public EndrUserLoginForm searchUserLoginBeanByUserId(String userId, String userPassword) throws Exception {
		StringBuilder sql = new StringBuilder(USER_SQL + " AND u.USER_ID = ?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(userId));
		filter(sql, params, "u.USER_PASSWORD", userPassword);
		List<EndrUserLoginForm> users = query(sql.toString(), params, USER_READER);
		// When the join yields several rows for the user, only the first is returned.
		return users.isEmpty() ? null : users.get(0);
	}

	public List<EndrUserLoginForm> searchLstUserLoginBeanFormPkg(String userId, String operid, String depcode, String team) throws Exception {
		StringBuilder sql = new StringBuilder(USER_SQL);
		List<Object> params = new ArrayList<Object>();
		// Each null argument drops its condition, so passing all nulls lists every user. A
		// non-null operid, depcode or team also excludes users that have no MST_OPERID_TAB row.
		filter(sql, params, "u.USER_ID", userId);
		filter(sql, params, "o.OPERID", operid);
		filter(sql, params, "o.DEPCODE", depcode);
		filter(sql, params, "o.TEAM", team);
		return query(sql.append(" ORDER BY u.USER_ID").toString(), params, USER_READER);
	}

	public List<PrintingDataForm> searchPrintingDataFormPkg(PrintingDataForm form) throws Exception {
		// reader fills each @Column field of PrintingDataForm from the column of the same name.
		return searchByBean(form, reader(PrintingDataForm.class));
	}

	public List<EndrPrintServerForm> searchEndrPrintServerFormPkg(EndrPrintServerForm form) throws Exception {
		return searchByBean(form, PRINT_SERVER_READER);
	}

	public List<EndrPrintServerBean> searchEndrPrintServerByBean(EndrPrintServerForm form) throws Exception {
		// EndrPrintServerForm is a subtype of the bean, so this only widens the element type; the
		// objects are still forms.
		return new ArrayList<EndrPrintServerBean>(searchEndrPrintServerFormPkg(form));
	}

	public boolean insertEndrPrintServer(EndrPrintServerBean bean) {
		return save(bean);
	}

	public List<EndrProvincialBean> searchEndrProvincialByBean(EndrProvincialForm form) throws Exception {
		return searchByBean(form, rs -> {
			EndrProvincialForm provincial = new EndrProvincialForm();
			provincial.setProvincialData(rs);
			return provincial;
		});
	}

	public List<EndrProvincialPrintForm> searchEndrProvincialPrintByPkg(BigDecimal provincialId, BigDecimal serverId, BigDecimal id) throws Exception {
		StringBuilder sql = new StringBuilder(PROVINCIAL_PRINT_SQL);
		List<Object> params = new ArrayList<Object>();
		filter(sql, params, "pp.PROVINCIAL_ID", provincialId);
		filter(sql, params, "pp.SERVER_ID", serverId);
		filter(sql, params, "pp.ID", id);
		return query(sql.append(" ORDER BY pp.ID").toString(), params, rs -> {
			EndrProvincialPrintForm form = new EndrProvincialPrintForm();
			form.setEndrProvincialPrintData(rs);
			return form;
		});
	}

	public boolean insertEndrProvincialPrint(EndrProvincialPrintBean bean) {
		return save(bean);
	}

	public boolean deleteEndrProvincialPrint(EndrProvincialPrintBean bean) {
		return delete(bean);
	}

	public List<EndrOperidTabForm> searchMstOperidTabBeanByBean(EndrOperidTabForm form) throws Exception {
		return searchByBean(form, reader(EndrOperidTabForm.class));
	}

	public boolean insertEndrOperidTab(MstOperidTabBean bean) {
		return save(bean);
	}

	public boolean deleteEndrOperidTab(MstOperidTabBean bean) {
		return delete(bean);
	}

	public List<EndrCodeTabForm> searchMstCodeTabBeanByBean(EndrCodeTabForm form) throws Exception {
		return searchByBean(form, reader(EndrCodeTabForm.class));
	}

	public boolean insertEndrCodeTab(MstEndrcodeTabBean bean) {
		return save(bean);
	}

	public List<MstTeamTabForm> searchMstTeamTabBeanByBean(MstTeamTabForm form) throws Exception {
		return searchByBean(form, reader(MstTeamTabForm.class));
	}

	public boolean insertTeamTab(MstTeamTabBean bean) {
		return save(bean);
	}

	public List<EndrProvincialTeamForm> searchEndrProvincialTeamBeanByBean(EndrProvincialTeamBean bean) throws Exception {
		return searchByBean(bean, reader(EndrProvincialTeamForm.class));
	}

	public EndrProvincialTeamBean getProvincialTeamMaxId() throws Exception {
		// COALESCE turns an empty table into one row holding 0, so get(0) always has a row to
		// return.
		return query("SELECT COALESCE(MAX(ID), 0) AS ID FROM ENDR_PROVINCIAL_TEAM", new ArrayList<Object>(), rs -> {
			EndrProvincialTeamBean bean = new EndrProvincialTeamBean();
			bean.setId(rs.getBigDecimal("ID"));
			return bean;
		}).get(0);
	}

	public boolean insertEndrProvincialTeam(EndrProvincialTeamBean bean) {
		return save(bean);
	}

	public boolean deleteEndrProvincialTeam(EndrProvincialTeamBean bean) {
		return delete(bean);
	}

	public List<WftaskBean> searchEndr900Result(Endr900RequestForm form) throws Exception {
		// The provincial id is the only value bound; every other field of the form is ignored.
		return query(ENDR900_SQL, new ArrayList<Object>(Arrays.asList(form.getProvincialId())), reader(WftaskBean.class));
	}

	public Map<BigDecimal, String> getPathFile() {
		Map<BigDecimal, String> pathFile = new HashMap<BigDecimal, String>();
		try {
			// Columns are read by position, and a repeated id keeps the last path read.
			for (Object[] row : query("SELECT MST_PATH_TXT_FILE_ID, PATH_FILE_PRO FROM ENDR_MST_PATH_TXT_FILE",
					new ArrayList<Object>(), rs -> new Object[] { rs.getBigDecimal(1), rs.getString(2) })) {
				pathFile.put((BigDecimal) row[0], (String) row[1]);
			}
		} catch (Exception e) {
			// Any failure, including a failed connection, is only logged. The map is then empty,
			// because query builds its whole list before the loop starts.
			log.error(e.toString(), e);
		}
		return pathFile;
	}

	/**
	 * Opens a new connection on every call, with no pool; each caller closes it through
	 * try-with-resources.
	 */
	private Connection getConnection() throws SQLException {
		return DriverManager.getConnection(settings.getProperty("jdbc.url"), settings.getProperty("jdbc.user"),
				settings.getProperty("jdbc.password"));
	}

	private <T> List<T> query(String sql, List<Object> params, RowReader<T> reader) throws Exception {
		List<T> result = new ArrayList<T>();
		// The resources close in reverse order, ResultSet first. Unlike update, this method lets
		// every exception reach the caller.
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				result.add(reader.read(rs));
			}
		}
		return result;
	}

	/**
	 * Runs an insert, update or delete; false when it failed or touched no row.
	 */
	private boolean update(String sql, List<Object> params) {
		// Only SQLException is turned into false; other runtime exceptions still reach the caller.
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			log.error(e.toString(), e);
			return false;
		}
	}

	private PreparedStatement prepare(Connection con, String sql, List<Object> params) throws SQLException {
		log.debug(sql + " " + params);
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			Object value = params.get(i);
			// Parameters are 1-based. A java.util.Date, including the audit dates, is bound as a
			// Timestamp with the same milliseconds, so the driver gets a JDBC date-time type that
			// keeps the time of day.
			ps.setObject(i + 1, value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
		}
		return ps;
	}

	/**
	 * Adds "AND column = ?" when value is not null.
	 */
	private void filter(StringBuilder sql, List<Object> params, String column, Object value) {
		// Only null skips a column. An empty string still adds a condition, such as SERVER_NAME =
		// ''.
		if (null != value) {
			sql.append(" AND ").append(column).append(" = ?");
			params.add(value);
		}
	}

	private <T> List<T> searchByBean(Object bean, RowReader<T> reader) throws Exception {
		List<Field> fields = columns(bean.getClass());
		StringBuilder sql = new StringBuilder("SELECT * FROM " + table(bean.getClass()) + " WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		for (Field field : fields) {
			filter(sql, params, column(field), field.get(bean));
		}
		return query(sql.append(" ORDER BY ").append(column(fields.get(0))).toString(), params, reader);
	}

	private boolean save(Object bean) {
		try {
			List<Field> fields = columns(bean.getClass());
			StringBuilder names = new StringBuilder(), marks = new StringBuilder(), updates = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			for (Field field : fields) {
				// The @Id field comes first, so it is left out of updates. On conflict the key
				// stays and every other column is replaced, including columns left null in the
				// bean.
				String separator = params.isEmpty() ? "" : ", ";
				names.append(separator).append(column(field));
				marks.append(separator).append("?");
				if (!params.isEmpty()) {
					updates.append(updates.length() == 0 ? "" : ", ").append(column(field)).append(" = EXCLUDED.").append(column(field));
				}
				params.add(field.get(bean));
			}
			// For EndrProvincialPrintBean this builds INSERT INTO ENDR_PROVINCIAL_PRINT (ID,
			// PROVINCIAL_ID, SERVER_ID) VALUES (?, ?, ?) ON CONFLICT (ID) DO UPDATE SET
			// PROVINCIAL_ID = EXCLUDED.PROVINCIAL_ID, SERVER_ID = EXCLUDED.SERVER_ID. The order of
			// the columns after ID follows getDeclaredFields.
			return update("INSERT INTO " + table(bean.getClass()) + " (" + names + ") VALUES (" + marks + ") ON CONFLICT ("
					+ column(fields.get(0)) + ") DO UPDATE SET " + updates, params);
		} catch (IllegalAccessException e) {
			log.error(e.toString(), e);
			return false;
		}
	}

	private boolean delete(Object bean) {
		try {
			// Only the @Id value is bound; every other field of the bean is ignored.
			Field id = columns(bean.getClass()).get(0);
			return update("DELETE FROM " + table(bean.getClass()) + " WHERE " + column(id) + " = ?",
					new ArrayList<Object>(Arrays.asList(id.get(bean))));
		} catch (IllegalAccessException e) {
			log.error(e.toString(), e);
			return false;
		}
	}

	private static <T> RowReader<T> reader(Class<T> type) {
		// The type needs a no-argument constructor. Every @Column name must be a result column
		// whose value fits the field's type, or reading the row fails.
		return rs -> {
			T bean = type.newInstance();
			for (Field field : columns(type)) {
				field.set(bean, rs.getObject(column(field)));
			}
			return bean;
		};
	}

	/**
	 * The @Column fields of the type and its superclasses, the @Id one first.
	 */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from the type up to Object, so a subclass's fields come before its superclass's,
		// and each @Id field is moved to index 0. Fields are made accessible because get and set
		// are called on private fields. Nothing is cached, so every call rescans the classes.
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field.isAnnotationPresent(Id.class) ? 0 : fields.size(), field);
				}
			}
		}
		return fields;
	}

	private static String column(Field field) {
		// Only called on fields returned by columns, all of which carry @Column.
		return field.getAnnotation(Column.class).name();
	}

	private static String table(Class<?> type) {
		Class<?> c = type;
		// A form without its own @Table takes its bean's table. The type or one of its ancestors
		// must carry @Table.
		while (!c.isAnnotationPresent(Table.class)) {
			c = c.getSuperclass();
		}
		return c.getAnnotation(Table.class).name();
	}
}
