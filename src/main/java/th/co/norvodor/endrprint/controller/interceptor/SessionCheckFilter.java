/*
 * Servlet filter that guards pages by login state. Entry, log and login/logout pages pass freely,
 * while any other page needs a "@UserBeans" login form whose flag is not "0"; all remaining
 * requests are redirected to the login route of index.jsp. Like Interceptor, it makes sure the
 * deployment version exists and copies it into the session as "dv". The chain is called from the
 * finally block, so it runs at most once and only when a branch has set proceed.
 */
package th.co.norvodor.endrprint.controller.interceptor;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.util.DateUtil;
import th.co.norvodor.endrprint.util.TextContent;
import th.co.norvodor.endrprint.util.VSMUtil;

public class SessionCheckFilter implements Filter {

	private static Logger log = Logger.getLogger(SessionCheckFilter.class);
	private String contextPath = null;

	public void init(FilterConfig fc) throws ServletException {

	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain fc)
			throws IOException, ServletException {

		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;
		HttpSession session = req.getSession(true);

		try {
			if (VSMUtil.isEmpty(TextContent.DEPLOYMENT_VERSION)) {
				TextContent.DEPLOYMENT_VERSION = DateUtil.toFormatString(new Date(), "yyyyMMdd-HHmmss");
			}
			session.setAttribute("dv", TextContent.DEPLOYMENT_VERSION);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String loginurl = "http://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath();
		boolean proceed = false;
		// The whitelist is matched against the page's own name, without its folders or path parameters.
		String page = req.getServletPath().substring(req.getServletPath().lastIndexOf("/") + 1);
		try {
			// Matching is by substring, so any page name containing "login" or "logout" also
			// passes, as does the bare context root such as /endr/.
			if (page.indexOf("index.jsp") >= 0
					|| page.indexOf("endrlog.jsp") >= 0
					|| page.indexOf("endrlistfile.jsp") >= 0
					|| page.indexOf("endrpathfile.jsp") >= 0
					|| req.getRequestURI().equals(req.getContextPath() + "/")
					|| page.indexOf("logout.jsp") >= 0
					|| page.indexOf("login") >= 0
					|| page.indexOf("logout") >= 0
					|| page.indexOf("indexWF.jsp") >= 0) {
				proceed = true;
				return;
			} else {
				EndrUserLoginForm userLoginBean = (EndrUserLoginForm) session.getAttribute("@UserBeans");
				// Unlike Interceptor, this check treats a null flag or any value other than "0" as
				// logged in.
				if (userLoginBean != null && !"0".equals(userLoginBean.getFlagLogin())) {
					proceed = true;
					return;
				} else {
					// proceed stays false here, so the finally block skips the chain after the
					// redirect.
					res.sendRedirect(loginurl + "/index.jsp#/login");
					return;
				}
			}
		} catch (Exception e) {
			// An exception, such as a "@UserBeans" attribute of another type, leaves proceed
			// false, so neither the chain nor a redirect follows.
			e.printStackTrace();
		} finally {
			if (proceed) {
				fc.doFilter(request, response);
			}
		}
	}

	public void destroy() {

	}
}
