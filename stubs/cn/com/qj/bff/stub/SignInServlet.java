// Stand-in for the sign-in service, which is not rebuilt: keeps a UserSession with the given userPcode in the HTTP session.
package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SignInServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) {
        UserSession userSession = new UserSession();
        userSession.setUserPcode(request.getParameter("userPcode"));
        request.getSession().setAttribute(UserSession.class.getName(), userSession);
    }
}
