/*
 * Base for the service classes. Each instance builds its own CommonServiceImp and JSON mappers.
 * Subclasses start a MsgErrorForm as success, then report the outcome of a write through
 * saveResult.
 */
package th.co.norvodor.endrprint.controller;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;

import com.google.gson.Gson;

import th.co.norvodor.endrprint.dao.serviceImp.CommonServiceImp;
import th.co.norvodor.endrprint.dao.serviceInterface.CommonServiceInterface;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.util.JsonUtil;
import th.co.norvodor.endrprint.util.MessageUtil;

public abstract class AbstractMasterController {

	protected ObjectMapper mapper = new ObjectMapper();
	protected CommonServiceInterface commonService = new CommonServiceImp();
	protected Gson gsonData = JsonUtil.getGsonInstance();

	/**
	 * Parses exactly as the BigDecimal constructor does, so a non-numeric or null string throws.
	 * Callers pass "1" to set the error flag.
	 */
	public BigDecimal getBigDecimal(String value) {
		return new BigDecimal(value);
	}

	/**
	 * Ends the caller's session, and with it the logged-in user.
	 */
	public void clearSession(HttpServletRequest request) {
		// Passing false keeps a caller that has no session from being given a new one only to end
		// it.
		HttpSession session = request.getSession(false);
		if (null != session) {
			session.invalidate();
		}
	}

	/**
	 * Success keeps flag 0 with successMessage; failure gives flag 1 with MessageUtil's error.
	 */
	protected void saveResult(MsgErrorForm msgErrorForm, boolean successful, String successMessage) {
		if (successful) {
			msgErrorForm.setErrorDesc(successMessage);
		} else {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc(MessageUtil.getError());
		}
	}
}
