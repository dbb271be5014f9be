/*
 * Drives a screen that links provincial records to print servers. Loading returns four slots:
 * message form, user-login list, all provincial beans and all print-server beans. Searching
 * returns the links filtered by provincial id and server id. Insert and delete call inherited
 * service methods, and the array those methods return becomes the response. Each endpoint reads
 * one JSON request parameter, and every exception caught in a try block is logged and placed in
 * slot 0.
 */
package th.co.norvodor.endrprint.controller;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import th.co.norvodor.endrprint.controller.service.ENDR400Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrPrintServerForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialPrintForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.model.bean.master.EndrPrintServerBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialPrintBean;
import th.co.norvodor.endrprint.util.SessionUtil;
import th.co.norvodor.endrprint.util.VSMUtil;

@Controller
public class ENDR400Controller extends ENDR400Service {
	
	static Logger log = Logger.getLogger(ENDR400Controller.class);
	
	@RequestMapping(value = "/json/ENDR400LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
		log.info("[Start] ENDR400Controller.ENDR400LoadData...");
		// Four slots, filled in a fixed order that the caller relies on: message form, user list,
		// provincial list, print-server list.
		Object[] obj = new Object[4];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrUserLoginForm> lst = new ArrayList<>();
		List<EndrProvincialBean> endrProvincialList = new ArrayList<>();
		List<EndrPrintServerBean> endrPrintServerList = new ArrayList<>();
		try {
			
			String userId = SessionUtil.getUserLoginForm().getUserId();
			// A missing user id sets error flag 1 and "out of session" but does not stop the
			// method.
			if (VSMUtil.isNotEmpty(userId)) {
				lst = commonService.searchLstUserLoginBeanFormPkg(null, null, null, null);
			}else {
				errorForm.setErrorFlag(getBigDecimal("1"));
				errorForm.setErrorDesc("out of session");
			}
			
			// These two lookups run even when the session check failed, each with an empty form as
			// its criteria. If either throws, slots 1 to 3 are never assigned and only the error
			// form comes back.
			endrProvincialList = commonService.searchEndrProvincialByBean(new EndrProvincialForm());
			endrPrintServerList = commonService.searchEndrPrintServerByBean(new EndrPrintServerForm());
			
			obj[0] = errorForm;
			obj[1] = lst;
			obj[2] = endrProvincialList;
			obj[3] = endrPrintServerList;
			log.info("[End] ENDR400Controller.ENDR400LoadData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
	@RequestMapping(value = "/json/ENDR400SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		log.info("[Start] ENDR400Controller.ENDR400LoadData...");
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrProvincialPrintForm> endrProvincialPrintList = new ArrayList<>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			log.info("parse JSON To EndrProvincialPrintForm");
			EndrProvincialPrintForm endrProvincialPrintForm = gsonData.fromJson(schFormParam, EndrProvincialPrintForm.class);
			log.info("call searchEndrProvincialPrintByPkg");
			// Only the provincial id and server id from the parsed form reach the search; the
			// third argument is always null.
			endrProvincialPrintList = commonService.searchEndrProvincialPrintByPkg(endrProvincialPrintForm.getProvincialId(), endrProvincialPrintForm.getServerId(), null);
			log.info("[End] ENDR400Controller.ENDR400LoadData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, endrProvincialPrintList };
	}	
	
	@RequestMapping(value = "/json/ENDR400InsertData", method = RequestMethod.POST)
	public @ResponseBody Object[] ENDR400InsertData(HttpServletRequest request) {
		log.info("[Start] ENDR400Controller.ENDR400InsertData...");
		Object[] obj = new Object[4];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		// Parsing happens before the try block, so an exception thrown here leaves the method
		// instead of being stored in the error form.
		String insertFormParam = request.getParameter("insertFormParam");
		log.info("parse JSON To EndrProvincialPrintForm");
		EndrProvincialPrintForm insertForm = gsonData.fromJson(insertFormParam, EndrProvincialPrintForm.class);
		
		try {
			// On success, obj is replaced by the service's own array. On failure, the four-slot
			// array is returned with the error form in slot 0 and nulls in slots 1 to 3.
			obj = insertEndrProvincialPrint(insertForm.getProvincialId(), insertForm.getServerId());
			log.info("[End] ENDR400Controller.ENDR400InsertData...");
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
	@RequestMapping(value = "/json/ENDR400DeleteData", method = RequestMethod.POST)
	public @ResponseBody Object[] ENDR400DeleteData(HttpServletRequest request) {
		
		Object[] obj = new Object[2];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		String deleteFormParam = request.getParameter("deleteFormParam");
		EndrProvincialPrintForm deleteForm = gsonData.fromJson(deleteFormParam, EndrProvincialPrintForm.class);
		EndrProvincialPrintBean bean = new EndrProvincialPrintBean();
		// Spring copies the properties with matching names from the parsed form into a bean,
		// because deleteEndrProvincialPrint takes the bean type. Like the parsing above it, this
		// copy runs outside the try.
		BeanUtils.copyProperties(deleteForm, bean);
		try {
			obj = deleteEndrProvincialPrint(bean);
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
}
