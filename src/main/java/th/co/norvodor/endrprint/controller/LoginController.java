/*
 * Handles login, session checks and logout as JSON POST endpoints. Login decodes the user JSON
 * with the inherited mapper and copies only the id and password into a fresh form, which a new
 * LoginService authorizes. The session attribute "dv", written by the interceptor and filter in
 * this package, is returned alongside the result. The session queries read the logged-in user
 * through SessionUtil and return codes instead of throwing, so callers must check the type of slot
 * 0.
 */
package th.co.norvodor.endrprint.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import th.co.norvodor.endrprint.controller.service.LoginService;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.model.bean.master.EndrUserLoginBean;
import th.co.norvodor.endrprint.util.SessionUtil;
import th.co.norvodor.endrprint.util.TextContent;
import th.co.norvodor.endrprint.util.VSMUtil;

@Controller
public class LoginController extends AbstractMasterController {

	private Logger log = Logger.getLogger(LoginController.class);

	@RequestMapping(value = "/LoginJsonController", method = RequestMethod.POST)
	public @ResponseBody
	Object[] searchGetLogin(HttpServletRequest request) {
		Object[] obj = new Object[2];
		try {
			log.info("LoginJsonController { ");

			String user = request.getParameter("user");
			EndrUserLoginForm userBeans = mapper.readValue(user, EndrUserLoginForm.class);

			LoginService loginService = new LoginService();
			EndrUserLoginForm loginBean = new EndrUserLoginForm();
			loginBean.setUserId(userBeans.getUserId());
			loginBean.setUserPassword(userBeans.getUserPassword());

			EndrUserLoginForm userLogin = loginService.autherizeUser(loginBean);
			obj[0] = userLogin;
			// Slot 1 carries the deployment version string that the interceptor or filter stored
			// under "dv".
			obj[1] = SessionUtil.getSession().getAttribute("dv");

			log.info("LoginJsonController }");
			log.info("Login Id : " + obj[0]);

			return obj;
		} catch (Exception ex) {
			log.error(ex.toString(), ex);
			// On any failure slot 0 is a blank login form and slot 1 stays null.
			obj[0] = new EndrUserLoginForm();
			return obj;
		}
	}

	@RequestMapping(value = "/json/doCheckLogin", method = RequestMethod.POST)
	public @ResponseBody
	Object[] doCheckLogin(HttpServletRequest request) {
		Object[] obj = new Object[1];
		try {
			obj[0] = SessionUtil.getSession().getAttribute("dv");
			return obj;
		} catch (Exception ex) {
			log.error(ex.toString(), ex);
			obj[0] = new EndrUserLoginForm();
			return obj;
		}
	}
	@RequestMapping(value = "/json/getSessionLogin", method = RequestMethod.POST)
	public @ResponseBody
	Object[] getSessionLogin(HttpServletRequest request) {
		// The four slots hold the session user, the deployment version, whether the user id
		// matches one of two hard-coded ids, and the department code.
		Object[] obj = new Object[4];
		try {
			log.info("getSessionLogin {");
			EndrUserLoginBean loginForm = SessionUtil.getUserLoginForm();
			if (null != loginForm && null != loginForm.getUserId()) {
				EndrUserLoginForm user = commonService.searchUserLoginBeanByUserId(loginForm.getUserId(), null);
				obj[0] = loginForm;
				obj[1] = TextContent.DEPLOYMENT_VERSION;
				// The first id is compared case-sensitively and the second case-insensitively.
				obj[2] = ("demouser".equals(loginForm.getUserId()) || "usr00001".equalsIgnoreCase(loginForm.getUserId()));
				// The department code comes from a fresh lookup by user id; a null lookup result
				// throws here and the method answers code 2.
				obj[3] = user.getDepcode();
				log.info("getSessionLogin }");
			} else {
				// Code 1 means the session has no user with an id, and code 2 below means an
				// exception; the other slots stay null in both cases.
				obj[0] = 1;
			}
			return obj;
		} catch (Exception ex) {
			log.error(ex.toString(), ex);
			obj[0] = 2;
			return obj;
		}
	}

	@RequestMapping(value = "/logoutJsonController", method = RequestMethod.POST)
	public @ResponseBody void logout(HttpServletRequest request) {
		try {
			log.info("logoutJsonController");
			VSMUtil.SystemPrintDebugMode("........................... {");
			// Exceptions from clearing are discarded, so the client gets the same empty response
			// whether or not the session was cleared.
			this.clearSession(request);
			VSMUtil.SystemPrintDebugMode("........................... }");
		} catch (Exception ex) {
		}
	}
}
