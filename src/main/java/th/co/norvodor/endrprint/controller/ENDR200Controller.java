/*
 * Serves two POST endpoints for one screen. The first returns the user-login list, but only after
 * checking that the session has a user id. The second parses a JSON search form from the request
 * and runs a printing-data search with it. Both answer with a two-element array: the message form
 * first, then a list. Every exception is caught into the message form, so the list slot keeps its
 * empty list instead of the request failing. The Gson instance, commonService and getBigDecimal
 * are inherited from ENDR200Service.
 */
package th.co.norvodor.endrprint.controller;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import th.co.norvodor.endrprint.controller.service.ENDR200Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.data.PrintingDataForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.util.SessionUtil;
import th.co.norvodor.endrprint.util.VSMUtil;

@Controller
public class ENDR200Controller extends ENDR200Service {
	
	static Logger log = Logger.getLogger(ENDR200Controller.class);
	
	@RequestMapping(value = "/json/ENDR200LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
	
		// Preset as the success result; it is changed only on the session path or the exception
		// path below.
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrUserLoginForm> lst = new ArrayList<>();
		try {
			
			String userId = SessionUtil.getUserLoginForm().getUserId();
			// An empty user id sets error flag 1 with "out of session" and leaves the list empty.
			// A present id runs the user search with null for all four arguments.
			if (VSMUtil.isNotEmpty(userId)) {
				lst = commonService.searchLstUserLoginBeanFormPkg(null, null, null, null);
			}else {
				errorForm.setErrorFlag(getBigDecimal("1"));
				errorForm.setErrorDesc("out of session");
			}
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] {errorForm, lst};
	}
	
	@RequestMapping(value = "/json/ENDR200SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<PrintingDataForm> lstPrintingData = new ArrayList<>();
		
		try {
			String schFormParam = request.getParameter("schFormParam");
			// If schFormParam is absent, Gson returns null, and the getTeam call below throws a
			// NullPointerException that the catch stores in the error form.
			PrintingDataForm schForm = gsonData.fromJson(schFormParam, PrintingDataForm.class);
			// A blank team is replaced by null, so the search gets null rather than an empty
			// string. The type is then forced to "0" whatever the client sent.
			if(VSMUtil.isEmpty(schForm.getTeam())) {
				schForm.setTeam(null);
			}
			schForm.setType("0");
			lstPrintingData = commonService.searchPrintingDataFormPkg(schForm);
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, lstPrintingData };
	}
	
}
