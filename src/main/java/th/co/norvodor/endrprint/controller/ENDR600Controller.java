/*
 * Serves a screen over MstEndrcodeTab records. Load touches the session and returns only the
 * message form. Search lists code-table records that match a JSON form. Save passes a parsed bean
 * and a flag to the inherited saveCodeTab. Every response is an array whose first element is the
 * message form, and exceptions are caught, logged and stored there.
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

import th.co.norvodor.endrprint.controller.service.ENDR600Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrCodeTabForm;
import th.co.norvodor.endrprint.model.bean.master.MstEndrcodeTabBean;
import th.co.norvodor.endrprint.util.SessionUtil;

@Controller
public class ENDR600Controller extends ENDR600Service{
	
	static Logger log = Logger.getLogger(ENDR600Controller.class);
	
	@RequestMapping(value = "/json/ENDR600LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
		// Only slot 0 of the four is filled, so slots 1 to 3 are null in every response.
		Object[] obj = new Object[4];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		
		try {
			// The returned id is discarded. The call matters only because any exception it raises
			// is caught below and turns the load result into an error form.
			SessionUtil.getUserLoginForm().getUserId();
			obj[0] = errorForm;
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
	@RequestMapping(value = "/json/ENDR600SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrCodeTabForm> endrCodeTabList = new ArrayList<>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			EndrCodeTabForm schForm = gsonData.fromJson(schFormParam, EndrCodeTabForm.class);
			// The parsed form goes to the search as its criteria. On an exception, slot 1 stays
			// the empty list.
			endrCodeTabList = commonService.searchMstCodeTabBeanByBean(schForm);
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, endrCodeTabList };
	}	
	

	@RequestMapping(value = "/json/ENDR600SaveData", method = RequestMethod.POST)
	public @ResponseBody Object[] saveData(HttpServletRequest request) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		List<EndrCodeTabForm> endrCodeTabList = new ArrayList<>();
		try {
			String saveFormParams = request.getParameter("saveFormParams");
			// saveFlag is forwarded to saveCodeTab without being checked here.
			String saveFlag = request.getParameter("saveFlag");
			MstEndrcodeTabBean saveForm = gsonData.fromJson(saveFormParams, MstEndrcodeTabBean.class);
			// The service's result form becomes the response form. The list beside it is always
			// empty, because nothing in this method fills it.
			msgErrorForm = saveCodeTab(saveForm, saveFlag);
			
		} catch (Exception ex) {
			msgErrorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { msgErrorForm, endrCodeTabList };
	}	
	
}
