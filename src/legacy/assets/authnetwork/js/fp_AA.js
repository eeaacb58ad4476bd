/* Stand-in for the device-print script of the bank's risk-scoring service (authnetwork/js/fp_AA.js), which RSAUtil
   loads: encode_deviceprint() gives what the browser tells about the device, as name=value pairs joined by '&',
   URL-encoded. */
function encode_deviceprint() {
  var n = typeof navigator === 'undefined' ? {} : navigator;
  var s = typeof screen === 'undefined' ? {} : screen;
  var parts = [
    'version=1',
    'pm_fpua=' + encodeURIComponent((n.userAgent || '') + '|' + (n.platform || '')),
    'pm_fpsc=' + (s.colorDepth || '') + '|' + (s.width || '') + '|' + (s.height || ''),
    'pm_fplang=' + (n.language || ''),
    'pm_fptz=' + (-new Date().getTimezoneOffset() / 60)
  ];
  return encodeURIComponent(parts.join('&'));
}
