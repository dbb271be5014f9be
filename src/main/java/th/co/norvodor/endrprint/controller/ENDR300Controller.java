/*
 * Backs a print-server screen through three POST endpoints. One returns the user-login list after
 * a session check, one searches print-server records from a JSON form, and one saves by handing
 * the parsed form to the inherited insertOrUpdateData. The load and search endpoints always build
 * a fresh two-element array of message form and list. The save endpoint instead returns whatever
 * array insertOrUpdateData builds. In every case a caught exception is logged and placed in slot
 * 0, so callers read the outcome from element 0.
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

import th.co.norvodor.endrprint.controller.service.ENDR300Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrPrintServerForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.util.SessionUtil;
import th.co.norvodor.endrprint.util.VSMUtil;

@Controller
public class ENDR300Controller extends ENDR300Service {
	
	static Logger log = Logger.getLogger(ENDR300Controller.class);
	
	@RequestMapping(value = "/json/ENDR300LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
	 
		log.info("[Start] ENDR300Controller.ENDR300LoadData...");
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrUserLoginForm> lst = new ArrayList<>();
		try {
			
			String userId = SessionUtil.getUserLoginForm().getUserId();
			// Without a user id, the error flag is set to 1 with "out of session" and the returned
			// list stays empty.
			if (VSMUtil.isNotEmpty(userId)) {
				lst = commonService.searchLstUserLoginBeanFormPkg(null, null, null, null);
			}else {
				errorForm.setErrorFlag(getBigDecimal("1"));
				errorForm.setErrorDesc("out of session");
			}
			
			log.info("[Start] ENDR300Controller.ENDR300LoadData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] {errorForm, lst};
	}
	
	@RequestMapping(value = "/json/ENDR300SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		
		log.info("[Start] ENDR300Controller.ENDR300SchData...");
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrPrintServerForm> lstEndrPrintServer = new ArrayList<>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			log.info("parse JSON To EndrPrintServerForm");
			// The whole parsed form is passed to the search as its criteria, with no blank-to-null
			// step like the one in the ENDR200 search.
			EndrPrintServerForm schForm = gsonData.fromJson(schFormParam, EndrPrintServerForm.class);
			log.info("call searchEndrPrintServerFormPkg");
			lstEndrPrintServer = commonService.searchEndrPrintServerFormPkg(schForm);
			log.info("[End] ENDR300Controller.ENDR300SchData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, lstEndrPrintServer };
	}	
	
	@RequestMapping(value = "/json/ENDR300doSaveData", method = RequestMethod.POST)
	public @ResponseBody Object[] ENDR300doInsertData(HttpServletRequest request) {
		log.info("[Start] ENDR300Controller.ENDR300doInsertData...");
		// Pre-sized to two slots so the catch still has somewhere to put the error form. If
		// parsing or insertOrUpdateData throws before obj is reassigned, slot 0 gets the error
		// form and slot 1 stays null.
		Object[] obj = new Object[2];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		
		try {
			String saveFormParam = request.getParameter("saveFormParam");
			log.info("parse JSON To EndrPrintServerForm");
			log.info("saveFormParam : "+saveFormParam);
			EndrPrintServerForm saveForm = gsonData.fromJson(saveFormParam, EndrPrintServerForm.class );
			// On success, the service's own array replaces obj and becomes the whole response.
			obj = insertOrUpdateData(saveForm);
			log.info("[End] ENDR300Controller.ENDR300doInsertData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
}
