/*
 * Declares a form type that adds no members, so it holds exactly what EndrTmpDataPrintBean
 * defines.
 */
package th.co.norvodor.endrprint.model.bean.form.data;

import th.co.norvodor.endrprint.model.bean.tmp.EndrTmpDataPrintBean;

public class PrintingDataForm extends EndrTmpDataPrintBean {

}
