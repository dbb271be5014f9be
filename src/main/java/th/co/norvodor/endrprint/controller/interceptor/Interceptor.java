/*
 * Spring MVC pre-handler that stamps every session with the deployment version and lets a request
 * through only when the session holds a login form whose flag is "1". The version is built lazily
 * from the current time in yyyyMMdd-HHmmss form the first time it is found empty, then reused
 * through the static field.
 */
package th.co.norvodor.endrprint.controller.interceptor;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.util.DateUtil;
import th.co.norvodor.endrprint.util.TextContent;
import th.co.norvodor.endrprint.util.VSMUtil;

public class Interceptor extends HandlerInterceptorAdapter {

	private static Logger log = Logger.getLogger(Interceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		// Passing true creates a session when none exists, so "dv" can always be stored.
		HttpSession session = request.getSession(true);

		try {
			if (VSMUtil.isEmpty(TextContent.DEPLOYMENT_VERSION)) {
				TextContent.DEPLOYMENT_VERSION = DateUtil.toFormatString(new Date(), "yyyyMMdd-HHmmss");
			}
			session.setAttribute("dv", TextContent.DEPLOYMENT_VERSION);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Object obj = session.getAttribute("@UserBeans");
		if (null != obj) {
			EndrUserLoginForm userBeans = (EndrUserLoginForm) obj;
			if ("1".equals(userBeans.getFlagLogin())) {
				return true;
			}
		}
		// Returning false stops handling without writing a response; this happens for a missing
		// bean or for any flag other than "1", including null.
		return false;
	}

}
