/*
 * Subclass that adds no members and holds exactly the MstEndrcodeTabBean fields.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import th.co.norvodor.endrprint.model.bean.master.MstEndrcodeTabBean;

public class EndrCodeTabForm extends MstEndrcodeTabBean {

}
