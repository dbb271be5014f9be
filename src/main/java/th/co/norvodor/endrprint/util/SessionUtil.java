/*
 * Reads per-user data from the HTTP session of the request that Spring binds to the current
 * thread. getPathFile resolves an id to a path string from a map that is loaded through the common
 * service and cached in the session.
 */
package th.co.norvodor.endrprint.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import th.co.norvodor.endrprint.dao.serviceImp.CommonServiceImp;
import th.co.norvodor.endrprint.dao.serviceInterface.CommonServiceInterface;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;

public class SessionUtil implements Serializable {

	static CommonServiceInterface commonService = new CommonServiceImp();

	public static HttpSession getSession() {
		ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
		// Calling getSession() with no argument creates a session when the request has none.
		HttpSession session = attr.getRequest().getSession();
		return session;
	}

	public static EndrUserLoginForm getUserLoginForm() {
		// Returns null when no user form is stored under this attribute.
		EndrUserLoginForm userLoginForm = (EndrUserLoginForm) getSession().getAttribute("@UserBeans");
		return userLoginForm;
	}

	public static String getPathFile(String id) {
		String url = null;
		Map pathFile = null;
		Object obj = null;

		try {
			obj = getSession().getAttribute("@PathFile");
			if (null != obj) {
				pathFile = (Map) obj;
				// Keys are BigDecimal, whose equals takes scale into account, so an id of "1.0"
				// does not match a key of 1.
				url = (null != pathFile.get(new BigDecimal(id))) ? pathFile.get(new BigDecimal(id)).toString() : null;
			} else {
				pathFile = commonService.getPathFile();
				url = (null != pathFile.get(new BigDecimal(id))) ? pathFile.get(new BigDecimal(id)).toString() : null;
				getSession().setAttribute("@PathFile", pathFile);
			}
		} catch (Exception e) {
			// On any failure, such as no request being bound to the thread, the map is loaded
			// again and is not cached. A non-numeric id throws here as well and leaves the method.
			pathFile = commonService.getPathFile();
			url = (null != pathFile.get(new BigDecimal(id))) ? pathFile.get(new BigDecimal(id)).toString() : null;
		}
		return url;
	}

	public static void main(String[] args) {

	}
}
