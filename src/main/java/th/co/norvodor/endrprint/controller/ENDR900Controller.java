/*
 * Serves two JSON POST endpoints for the ENDR900 screen: one returns the provincial list, the
 * other decodes an Endr900RequestForm from JSON and returns the matching WftaskBean list from
 * commonService. Both reply with an array whose slot 0 is a MsgErrorForm, preset to OK and
 * switched to the error state when an exception is caught and logged.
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

import th.co.norvodor.endrprint.controller.service.ENDR900Service;
import th.co.norvodor.endrprint.model.bean.form.Endr900RequestForm;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialForm;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialBean;
import th.co.norvodor.endrprint.model.bean.master.WftaskBean;

@Controller
public class ENDR900Controller extends ENDR900Service {

	static Logger log = Logger.getLogger(ENDR900Controller.class);

	@RequestMapping(value = "/json/ENDR900LoadData", method = RequestMethod.POST)
	public @ResponseBody
	Object[] loadData(HttpServletRequest request) {
		Object[] obj = new Object[2];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrProvincialBean> endrProvincialList = new ArrayList<EndrProvincialBean>();
		try {
			endrProvincialList = commonService.searchEndrProvincialByBean(new EndrProvincialForm());
			obj[0] = errorForm;
			obj[1] = endrProvincialList;
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
			// As in ENDR800Controller, slot 1 stays null when the search fails.
			obj[0] = errorForm;
		}
		return obj;
	}

	@RequestMapping(value = "/json/ENDR900SchData", method = RequestMethod.POST)
	public @ResponseBody
	Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		// The empty default keeps slot 1 a list even when schFormParam is missing or malformed.
		List<WftaskBean> endr900resultList = new ArrayList<WftaskBean>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			Endr900RequestForm schForm = gsonData.fromJson(schFormParam, Endr900RequestForm.class);
			endr900resultList = commonService.searchEndr900Result(schForm);
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
		}

		return new Object[] { errorForm, endr900resultList };
	}
}
